/*
 * Carries a note id together with praise and number values; the constructor stores all three
 * through their setters, and the public setters let a receiver change them later.
 */
package com.quavimex.minejshop.entity.event;

public class NotePraiseEvent {
    private int note_id;
    private int praise;
    private int number;

    /**
     * The arguments come in the order note_id, praise, number.
     */
    public NotePraiseEvent(int note_id, int praise, int number) {
        setNote_id(note_id);
        setPraise(praise);
        setNumber(number);
    }

    public int getNote_id() {
        return note_id;
    }

    public int getNumber() {
        return number;
    }

    public int getPraise() {
        return praise;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }
}
