/*
 * Declares counting, inserting, clearing and listing of stored Registration records.
 */
package com.prilenia.rainbowwifi.domain.dao;

import com.prilenia.rainbowwifi.entity.Registration;

import java.util.List;

public interface RegistrationDao {
    int count();
    void insert(Registration registration);
    void deleteAll();
    List<Registration> findAll();
}
