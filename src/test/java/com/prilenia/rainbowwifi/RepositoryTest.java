/*
 * Runs the message and registration repositories and their DAOs against the app's database, and
 * also checks a set of three constants. save stores a message in a group and returns the row
 * count, which the test uses as that message's id. Per-group totals and unread counts are checked
 * as messages are read and deleted. The DAO updates return how many rows they changed, so
 * repeating the same call returns 0.
 */
package com.prilenia.rainbowwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import com.prilenia.rainbowwifi.domain.dao.MessageDao;
import com.prilenia.rainbowwifi.domain.dao.RegistrationDao;
import com.prilenia.rainbowwifi.entity.Message;
import com.prilenia.rainbowwifi.entity.Registration;
import com.prilenia.rainbowwifi.repository.MessageRepository;
import com.prilenia.rainbowwifi.repository.RegistrationRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import d.a.a.a;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private final MessageRepository messages = new MessageRepository();
    /**
     * Taken straight from the application's database, for markAsRead and deleteById, whose row
     * counts the test checks.
     */
    private final MessageDao messageDao = MyApplication.Companion.getDatabase().messageDao();

    private long save(int groupId) {
        messages.saveMessage(new Message("t" + groupId, null, null, null, null, "2026-12-19 08:00", 0, 0, groupId, 2));
        return messages.getMessagesCursor().getCount();
    }

    @Test
    public void groupCountsFollowReadsAndDeleteAllEmptiesTheTable() {
        // Groups 5, 5 and 6; first is 1, the count after the first save.
        long first = save(5);
        save(5);
        save(6);
        assertEquals(2, messages.getGroupMessageCount(5));
        // New messages start unread, so both messages in group 5 are counted.
        assertEquals(2, messages.getUnreadGroupCount(5));
        // markAsRead marks the message read, once.
        assertEquals(1, messageDao.markAsRead(first));
        assertEquals(0, messageDao.markAsRead(first));
        assertEquals(1, messages.getMessageById(first).isRead());
        assertEquals(0, messages.getMessageById(first).isSafety());
        // Reading one message lowers only the unread count; the group total stays at 2, and group
        // 6 is unaffected.
        assertEquals(1, messages.getUnreadGroupCount(5));
        assertEquals(2, messages.getGroupMessageCount(5));
        assertEquals(1, messages.getUnreadGroupCount(6));
        // deleteById removes the message, once.
        assertEquals(1, messageDao.deleteById(first));
        assertEquals(0, messageDao.deleteById(first));
        assertNull(messages.getMessageById(first));
        // Deleting removes the message from its group's total, leaving 1 in group 5.
        assertEquals(1, messages.getGroupMessageCount(5));
        // deleteAllMessages deletes every message and says how many.
        assertEquals(2, messages.deleteAllMessages());
        assertEquals(0, messages.getMessagesCursor().getCount());
    }

    @Test
    public void registrationsAreSavedReadAndCleared() {
        RegistrationRepository registrations = new RegistrationRepository();
        RegistrationDao registrationDao = MyApplication.Companion.getDatabase().registrationDao();
        assertFalse(registrations.isRegistered());
        Registration saved = new Registration("09012345678", "440101234567890", "tok", "C-1", "2026-12-24", 101, "ホテル", 1, "オアフ島");
        registrations.saveRegistration(saved);
        assertTrue(registrations.isRegistered());
        assertEquals(1, registrationDao.count());
        Registration read = registrationDao.findAll().get(0);
        // The hotel id comes back as an Integer because a registration may hold null there, as
        // StartTest's does.
        assertEquals(Integer.valueOf(101), read.getHotelId());
        assertEquals("オアフ島", registrations.getRegistration().getIslandName());
        registrations.clearRegistrations();
        // After clearing, no registration is left.
        assertEquals(0, registrations.getRegistrationCount());
    }

    @Test
    public void alignmentGivesGravityAndTextAlignment() {
        // Each constant is checked against both a Gravity value and a View text-alignment value,
        // in the same start, center, end order.
        assertEquals(Gravity.START, a.START.f());
        assertEquals(Gravity.CENTER_HORIZONTAL, a.CENTER.f());
        assertEquals(Gravity.END, a.END.f());
        assertEquals(View.TEXT_ALIGNMENT_VIEW_START, a.START.g());
        assertEquals(View.TEXT_ALIGNMENT_CENTER, a.CENTER.g());
        assertEquals(View.TEXT_ALIGNMENT_VIEW_END, a.END.g());
    }
}
