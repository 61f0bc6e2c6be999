package c.c.a.l;

/**
 * Stand-in for Android-PickerView's IPickerViewData (the code named it c.c.a.l.PickerViewData and
 * c.c.a.l.a_2): an item that gives the text the picker shows for it.
 */
public interface PickerViewData {
    String getPickerViewText();
}
