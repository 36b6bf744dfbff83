/*
 * Mutable holder for one purchase choice. It carries the pick itself: kind, amount, order, a
 * MatchChoice, and lists of choice ints, ids and odds. It also carries display text, selection and
 * change flags, phone and token strings, a string map of extras, a rank and two MatchBuyChoice
 * builders. Every setter stores the given reference as is and every getter returns it, so lists,
 * the map and the builders stay shared with the caller. Only amount, order and changed have
 * explicit starting values; the rest start as Java defaults (null, 0, false).
 */
package com.garvevio.qiulaile.bean;

import com.garvevio.server.Interface;

import java.util.HashMap;
import java.util.List;

public class BuyChoiceBean {
    private String kind;
    /**
     * The float literal 0.0f widens to the double 0.0, so a fresh bean reports an amount of
     * exactly zero.
     */
    private double amount = 0.0f;
    private int order = 0;
    private MatchChoice match;
    private boolean selected;
    /**
     * Stays false until setChanged is called; nothing in the bean sets it, so callers own this
     * flag.
     */
    private boolean changed = false;
    private List<Integer> choices;
    private String phone;
    private String token;
    private String code;
    private String label;
    private String note;
    private int count;
    private List<Double> odds;
    /**
     * Two separate builders are kept; the bean never copies between them or calls build, so
     * whoever sets them decides what each holds.
     */
    private Interface.MatchBuyChoice.Builder secondaryBuilder;
    private Interface.MatchBuyChoice.Builder primaryBuilder;
    private List<Integer> ids;
    private HashMap<String, String> extras;
    private int rank;

    /**
     * No-arg constructor; every value is filled in later through the setters.
     */
    public BuyChoiceBean(){}

    public List<Integer> getChoices() {
        return choices;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMatch(MatchChoice match) {
        this.match = match;
    }

    public void setSecondaryBuilder(Interface.MatchBuyChoice.Builder secondaryBuilder) {
        this.secondaryBuilder = secondaryBuilder;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    /**
     * The list is stored, not copied, so later edits to it by the caller are visible through
     * getChoices.
     */
    public void setChoices(List<Integer> choices) {
        this.choices = choices;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MatchChoice getMatch() {
        return match;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPrimaryBuilder(Interface.MatchBuyChoice.Builder primaryBuilder) {
        this.primaryBuilder = primaryBuilder;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOdds(List<Double> odds) {
        this.odds = odds;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public int getCount() {
        return count;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLabel() {
        return label;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNote() {
        return note;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRank() {
        return rank;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public List<Double> getOdds() {
        return odds;
    }

    public Interface.MatchBuyChoice.Builder getSecondaryBuilder() {
        return secondaryBuilder;
    }

    public Interface.MatchBuyChoice.Builder getPrimaryBuilder() {
        return primaryBuilder;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public int getOrder() {
        return order;
    }

    public String getCode() {
        return code;
    }

    public boolean isChanged() {
        return changed;
    }

    public String getKind() {
        return kind;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public double getAmount() {
        return amount;
    }
}
