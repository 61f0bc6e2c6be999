/*
 * Tests the BLE reader screen, the list of goods for read tags, and the portrait viewer. The first
 * test registers a real BluetoothLeService's binder for bindService and fakes a scan hit and a
 * GATT connection with one notifying characteristic. It then pushes three values and expects
 * exactly one goods-detail launch. The second test seeds two goods, one carrying an nfcUuid, and
 * lists by that id. The third test sets a served portrait and opens it from the profile screen in
 * the viewer, then saves it with a long press and closes it with a tap.
 */
package com.quavimex.minejshop.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ImageView;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.BleConectActivity;
import com.quavimex.minejshop.activity.BleGoodsListActivity;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.ShowBigPictureAct;
import com.quavimex.minejshop.activity.UserSynopsisActivity;
import com.quavimex.minejshop.profile.Mine;
import com.quavimex.minejshop.service.BluetoothLeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** D4 the BLE reader, its goods list, D7 the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    /**
     * Hardware address the faked scan reports; getRemoteDevice needs a well-formed MAC string.
     */
    private static final String READER = "00:15:83:00:4C:40";

    @Test
    public void theBleReadersValuesOpenTheirGoodsOnce() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The service is built directly and its binder registered, so the activity's bindService
        // receives this instance.
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class), service.onBind(null));
        BleConectActivity ble = Drive.start(BleConectActivity.class, null);
        Drive.click(ble, R.id.wave_view_layout);
        assertEquals("正在查找", Drive.text(ble, R.id.helpTv));
        BluetoothDevice reader = adapter.getRemoteDevice(READER);
        // Calls the one registered LE scan callback as if the reader advertised, with RSSI -40 and
        // an empty scan record.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(reader, -40, new byte[0]);
        Drive.idle();
        // The activity's connect leaves a BluetoothGatt on the device shadow; the first one is
        // used.
        BluetoothGatt gatt = shadowOf(reader).getBluetoothGatts().get(0);
        // The service and characteristic UUIDs are random. The descriptor uses the standard Client
        // Characteristic Configuration UUID 0x2902 that enabling notifications writes to.
        BluetoothGattService tx = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic value = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        value.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        tx.addCharacteristic(value);
        shadowOf(gatt).addDiscoverableService(tx);
        // Reporting the connection lets the app discover the service added above; the help text
        // then changes.
        shadowOf(reader).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        Drive.idle();
        assertEquals("正在扫描", Drive.text(ble, R.id.helpTv));

        // Pushes a 14-character value, a 5-character one and a 16-character one in turn, idling
        // after each so the app handles it.
        for (String v : new String[]{"0123456789ABCD", "short", "0123456789ABCDEF"}) {
            value.setValue(v);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, value);
            Drive.idle();
        }
        // One launch carries the 14-character value, and the assertNull below shows the other two
        // values opened nothing more.
        Intent goods = shadowOf(ble).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("0123456789ABCD", goods.getStringExtra("UUID"));
        // TYPE and FROM are both expected as 5 for launches from the reader.
        assertEquals(5, goods.getIntExtra("TYPE", 0));
        assertEquals(5, goods.getIntExtra("FROM", 0));
        assertNull(shadowOf(ble).getNextStartedActivity());
    }

    @Test
    public void theGoodsOfReadTagsAreListed() {
        Store s = Drive.store();
        int seller = s.addUser("13800000002", "画家乙").id;
        s.addGoods(seller, "带芯片的画", 100, 1).nfcUuid = "0123456789ABCD";
        s.addGoods(seller, "别的画", 100, 1);
        // Passes only the first goods' nfcUuid under "params", so the second goods is expected to
        // stay out of the list.
        ArrayList<String> ids = new ArrayList<>(List.of("0123456789ABCD"));
        BleGoodsListActivity list = Drive.start(BleGoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BleGoodsListActivity.class).putStringArrayListExtra("params", ids));
        Drive.until(() -> Drive.shows(list, "带芯片的画"));
        // Checked after the wait above, so the list has loaded and the absence means something.
        assertTrue(!Drive.shows(list, "别的画"));
    }

    /**
     * Native graphics let the served portrait decode into a real drawable.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPortraitOpensInTheViewerWhichSavesItAndClosesOnATap() {
        Drive.store().users.get(1).portrait = Mine.servedPicture("18911111111/mine/head.png");
        MainActivity main = Mine.open();
        Drive.click(main, R.id.ivHead);
        UserSynopsisActivity bio = Drive.next(main, UserSynopsisActivity.class);
        // Waiting for the update button makes sure the profile has loaded before the portrait is
        // tapped.
        Drive.until(() -> bio.findViewById(R.id.btnUpdateInfo).isEnabled());
        Drive.click(bio, R.id.ivUserPortrait);
        ShowBigPictureAct viewer = Drive.next(bio, ShowBigPictureAct.class);
        ImageView photo = viewer.findViewById(R.id.photo_view);
        Drive.until(() -> photo.getDrawable() != null);
        photo.performLongClick();
        // Confirms the dialog the long press raised; the success toast arrives later, so it is
        // waited for.
        Drive.sure();
        Drive.until(() -> "已成功保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        photo.performClick();
        assertTrue(viewer.isFinishing());
    }
}
