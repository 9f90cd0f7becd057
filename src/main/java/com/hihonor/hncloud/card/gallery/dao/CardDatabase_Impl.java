/*
 * Concrete CardDatabase that gives Room what it asks for at run time: an open delegate, an
 * invalidation tracker that watches the single table hn_cloud_card, and that same table for
 * clearAllTables. It declares no shadow tables, views, auto-migration specs or auto migrations, so
 * each of those methods returns an empty collection. CardDao is mapped to an empty converter list.
 * getCardDao creates one CardDao per database the first time it is called.
 */
package com.hihonor.hncloud.card.gallery.dao;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CardDao;
import unnamed.CardDatabaseOpenDelegate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDatabase_Impl extends CardDatabase {
  // Volatile, so that the unlocked read in getCardDao sees a DAO that is fully built.
  public volatile CardDao _cardDao;

  @Override
  public RoomOpenDelegateMarker createOpenDelegate() {
    final RoomOpenDelegateMarker _openDelegate = new CardDatabaseOpenDelegate(this);
    return _openDelegate;
  }

  public void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hn_cloud_card");
  }

  @Override
  public void clearAllTables() {
    performClear(false, "hn_cloud_card");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(CardDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public CardDao getCardDao() {
    // Once the DAO exists, this fast path skips the lock. The second null check under the lock
    // stops two threads that both saw null from each creating a DAO.
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDao(this);
        }
        return _cardDao;
      }
    }
  }
}
