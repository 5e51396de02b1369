/*
 * Pairs a card type code with the record that card should display. CardAdapter uses the code to
 * pick the layout and click target, and casts the record to the table class for that code, so the
 * two must match.
 */
package com.app.cy.mtkwatch.main.health.card;

public class CardBean {
    public final static int TYPE_SPORT = 0;
    public final static int TYPE_CALORIE = 1;
    public final static int TYPE_HR = 2;
    public final static int TYPE_BO = 3;
    public final static int TYPE_SLEEP = 4;
    public final static int TYPE_BP = 5;
    public final static int TYPE_DISTANCE = 6;
    public final static int TYPE_TEMP=7;

    private int cardType;
    private Object object;

    public CardBean(int cardType) {
        this.cardType = cardType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
