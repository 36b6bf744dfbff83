/*
 * Caches up to four lists of CardSchema objects. Each setter passes its array through toCardList,
 * which gives a list, or null when the array is null or empty, and the has methods test each list
 * for being non-null and non-empty. filterCardsByPrice works only on the first list: it keeps the
 * cards that have at least one default price at or above the asked price. getInstance lazily
 * creates one shared instance under the class lock.
 */
package com.fentenix.interfaces.bean;

import com.fentenix.interfaces.network.protocol.schemas.CardSchema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * the cache data for card pay mode
 */
public class CardCache {

    private static CardCache instance = null;
    private List cards;
    private List cardsSecond;
    private List cardsThird;
    private List cardsFourth;

    public static synchronized CardCache getInstance() {
        if (instance == null)
            instance = new CardCache();
        return instance;
    }

    /**
     * Returns null rather than an empty list for a null or zero-length array, which is why every
     * has method checks for null first.
     */
    private List toCardList(CardSchema[] cards) {
        List cardList = null;
        if (cards != null && cards.length > 0) {
            cardList = new ArrayList();
            Collections.addAll(cardList, cards);
        }
        return cardList;
    }

    /**
     * Function:
     * "filter by price"
     *
     * @param price
     * @return List of CardSchema
     */
    public List filterCardsByPrice(long price) {

        // setCards must have stored a non-empty array first; otherwise cards is null and the loop
        // throws NullPointerException.
        List cardsCanPay = new ArrayList();

        for (Iterator iterator = cards.iterator(); iterator.hasNext(); ) {
            CardSchema card = (CardSchema) iterator.next();
            List cardPriceList = card.getDefaultCardPriceList();
            List cardsCanPayTmp = new ArrayList();
            for (Iterator iterator2 = cardPriceList.iterator(); iterator2.hasNext(); ) {
                Integer cardPrice = (Integer) iterator2.next();
                // A card price qualifies when it is at least the asked price, compared as a long:
                // for price 10 and defaults [5, 10, 20], the card keeps [10, 20].
                if (cardPrice.intValue() >= price) {
                    cardsCanPayTmp.add(cardPrice);
                }
            }

            // Cards with no qualifying price are left out of the result and keep whatever price
            // list they had before.
            if (cardsCanPayTmp.size() > 0) {
                // Sets the filtered prices on the same CardSchema object held in cards, not on a
                // copy; each call filters again from getDefaultCardPriceList, so an earlier filter
                // does not narrow a later one.
                card.setCardPriceList(cardsCanPayTmp);
                cardsCanPay.add(card);
            }
        }
        return cardsCanPay;
    }

    /**
     * Function:
     * setter for CardSchema
     *
     * @param cards
     */
    public void setCards(CardSchema[] cards) {
        this.cards = toCardList(cards);
    }

    /**
     * getter for cardsFourth
     * @return List
     */
    public List getCardsFourth() {
        return cardsFourth;
    }

    /**
     * Function:
     * setter for cardsThird
     *
     * @param cardsThird
     */
    public void setCardsThird(CardSchema[] cardsThird) {
        this.cardsThird = toCardList(cardsThird);
    }

    public List getCardsSecond() {
        return cardsSecond;
    }

    public void setCardsSecond(CardSchema[] cardsSecond) {
        this.cardsSecond = toCardList(cardsSecond);
    }

    public List getCardsThird() {
        return cardsThird;
    }

    public void setCardsFourth(CardSchema[] cardsFourth) {
        this.cardsFourth = toCardList(cardsFourth);
    }

    public boolean hasCards() {
        return cards != null && cards.size() > 0;
    }

    public boolean hasCardsThird() {
        return cardsThird != null && cardsThird.size() > 0;
    }

    public boolean hasCardsSecond() {
        return cardsSecond != null && cardsSecond.size() > 0;
    }

    public boolean hasCardsFourth() {
        return cardsFourth != null && cardsFourth.size() > 0;
    }


}
