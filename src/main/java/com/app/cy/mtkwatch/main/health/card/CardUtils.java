/*
 * Keeps a static reference to the card adapter and refreshes single cards from the database. Each
 * update finds the first card of its type in the adapter's list, replaces that entry with a new
 * CardBean holding the current user's latest record, and redraws the list. init must run before
 * any update, because every method dereferences the stored adapter. Types absent from the list are
 * skipped, so the list's contents decide which cards exist and in what order.
 */
package com.app.cy.mtkwatch.main.health.card;

import com.app.cy.mtkwatch.database.blood.BloodServiceImpl;
import com.app.cy.mtkwatch.database.hr.HrServiceImpl;
import com.app.cy.mtkwatch.database.ox.OxServiceImpl;
import com.app.cy.mtkwatch.database.sleep.SleepServiceImpl;
import com.app.cy.mtkwatch.database.sport.SportServiceImpl;
import com.app.cy.mtkwatch.database.step.StepServiceImpl;
import com.app.cy.mtkwatch.database.temp.TempServiceImpl;
import com.app.cy.mtkwatch.utils.UserUtil;

public class CardUtils {
    /**
     * Shared by every update method and replaced only by init, so updates always go to the most
     * recently initialized adapter.
     */
    private static CardAdapter cardAdapter;

    public static void init(CardAdapter adapter) {
        cardAdapter = adapter;
    }

    /**
     * Each update below notifies on its own, so a full refresh can redraw the list up to eight
     * times.
     */
    public static void refreshAll() {
        updateSport();
        updateLastCalorie();
        updateLastDistance();
        updateLastHr();
        updateLastBo();
        updateLastBp();
        updateLastSleep();
        updateLastTemp();
    }


    public static void updateSport() {
        int index = getCardIndex(CardBean.TYPE_SPORT);
        if (index != -1) {
            CardBean cardBean = new CardBean(CardBean.TYPE_SPORT);
            cardBean.setObject(SportServiceImpl.getInstance().getLastData(UserUtil.getUid()));
            // The entry is replaced rather than mutated, and if a type appears twice only its
            // first card is updated.
            cardAdapter.getDataList().set(index, cardBean);
            // notifyDataSetChanged rebinds every row, not only this index.
            cardAdapter.notifyDataSetChanged();
        }
    }

    public static void updateLastCalorie() {
        int index = getCardIndex(CardBean.TYPE_CALORIE);
        if (index != -1) {
            CardBean cardBean = new CardBean(CardBean.TYPE_CALORIE);
            // CardAdapter draws the calorie and distance cards from today's step record, so it
            // does not read the object stored here.
            cardBean.setObject(StepServiceImpl.getInstance().findLast(UserUtil.getUid()));
            cardAdapter.getDataList().set(index, cardBean);
            cardAdapter.notifyDataSetChanged();
        }
    }
    public static void updateLastDistance() {
        int index = getCardIndex(CardBean.TYPE_DISTANCE);
        if (index != -1) {
            CardBean cardBean = new CardBean(CardBean.TYPE_DISTANCE);
            cardBean.setObject(StepServiceImpl.getInstance().findLast(UserUtil.getUid()));
            cardAdapter.getDataList().set(index, cardBean);
            cardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same pattern as updateSport; a null record from findLast is drawn by the adapter
     * with the layout's default text.
     */
    public static void updateLastHr() {
        int index = getCardIndex(CardBean.TYPE_HR);
        if (index != -1) {
            CardBean cardBean = new CardBean(CardBean.TYPE_HR);
            cardBean.setObject(HrServiceImpl.getInstance().findLast(UserUtil.getUid()));
            cardAdapter.getDataList().set(index, cardBean);
            cardAdapter.notifyDataSetChanged();
        }
    }

    public static void updateLastBo() {
        int index = getCardIndex(CardBean.TYPE_BO);
        if (index != -1) {
            CardBean cardBean = new CardBean(CardBean.TYPE_BO);
            cardBean.setObject(OxServiceImpl.getInstance().findLast(UserUtil.getUid()));
            cardAdapter.getDataList().set(index, cardBean);
            cardAdapter.notifyDataSetChanged();
        }
    }

    public static void updateLastBp() {
        int index = getCardIndex(CardBean.TYPE_BP);
        if (index != -1) {
            CardBean cardBean = new CardBean(CardBean.TYPE_BP);
            cardBean.setObject(BloodServiceImpl.getInstance().findLast(UserUtil.getUid()));
            cardAdapter.getDataList().set(index, cardBean);
            cardAdapter.notifyDataSetChanged();
        }
    }

    public static void updateLastSleep() {
        int index = getCardIndex(CardBean.TYPE_SLEEP);
        if (index != -1) {
            CardBean cardBean = new CardBean(CardBean.TYPE_SLEEP);
            cardBean.setObject(SleepServiceImpl.getInstance().findLast(UserUtil.getUid()));
            cardAdapter.getDataList().set(index, cardBean);
            cardAdapter.notifyDataSetChanged();
        }
    }

    public static void updateLastTemp() {
        int index = getCardIndex(CardBean.TYPE_TEMP);
        if (index != -1) {
            CardBean cardBean = new CardBean(CardBean.TYPE_TEMP);
            cardBean.setObject(TempServiceImpl.getInstance().findLast(UserUtil.getUid()));
            cardAdapter.getDataList().set(index, cardBean);
            cardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search that returns the first index whose card type matches, or -1 when none does,
     * including for an empty list.
     */
    private static int getCardIndex(int cardType) {
        int size = cardAdapter.getDataList().size();
        for (int i = 0; i < size; i++) {
            if (cardType == cardAdapter.getDataList().get(i).getCardType()) {
                return i;
            }
        }
        return -1;
    }

}
