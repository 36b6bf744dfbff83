package com.fentenix.utils;

import com.fentenix.interfaces.bean.CardCache;

/**
 * What one pay keeps beside the session: the card lists of the card pay types.
 */
public class StorageManager {
    private static StorageManager instance;

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    /** Forgets the card lists, so the next card pay asks the server again. */
    public void clear() {
        CardCache cards = CardCache.getInstance();
        cards.setCards(null);
        cards.setCardsSecond(null);
        cards.setCardsThird(null);
        cards.setCardsFourth(null);
    }
}
