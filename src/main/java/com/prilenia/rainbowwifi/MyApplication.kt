package com.prilenia.rainbowwifi

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.room.Room
import com.prilenia.rainbowwifi.domain.dao.DataBase
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Opens the Room database and the Retrofit client of the API server once, for the whole app.
 */
class MyApplication : Application() {

    override
    fun onCreate() {
        super.onCreate()
        database = Room.databaseBuilder(this, DataBase::class.java, "rainbowwifi.db")
            .addMigrations(DataBase.companion.migration1To2, DataBase.companion.migration4To1)
            // The repositories are called from the UI thread.
            .allowMainThreadQueries()
            .build()
        val mainThread = Handler(Looper.getMainLooper())
        retrofit = Retrofit.Builder()
            .baseUrl(getString(R.string.API_BASE_URL))
            .addConverterFactory(MoshiConverterFactory.create())
            // Callbacks touch the views, so they run on the main thread.
            .callbackExecutor { mainThread.post(it) }
            .build()
        agentId = resources.getInteger(R.integer.AGENT_ID)
    }

    companion object {
        lateinit var database: DataBase
            private set
        lateinit var retrofit: Retrofit
            private set
        var agentId: Int = 0
            private set
    }
}
