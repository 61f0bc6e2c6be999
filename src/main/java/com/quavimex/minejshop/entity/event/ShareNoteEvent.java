/*
 * Carries a share result and a note id. The constructor takes share_result first, and its
 * accessors are named getShareResult and setShareResult rather than after the field.
 */
package com.quavimex.minejshop.entity.event;

public class ShareNoteEvent {
    private int note_id;
    private int share_result;

    public ShareNoteEvent(int share_result, int note_id) {
        setShareResult(share_result);
        setNote_id(note_id);
    }

    public int getNote_id() {
        return note_id;
    }

    public int getShareResult() {
        return share_result;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public void setShareResult(int share_result) {
        this.share_result = share_result;
    }
}
