package com.quavimex.minejshop.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.LinkedList;
import java.util.UUID;

/**
 * Bound service that keeps one GATT connection: connects to the address it is given, discovers
 * the services once connected, enables notification on every notifying characteristic, and
 * broadcasts each step as the com.example.bluetooth.le.* actions, a notified value as
 * ACTION_DATA_AVAILABLE with its text in EXTRA_DATA. The broadcasts stay in this app.
 */
@SuppressWarnings("deprecation")
public class BluetoothLeService extends Service {
    /**
     * Receivers must match these exact strings, com.example prefix included.
     */
    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    /** The Client Characteristic Configuration descriptor that switches notifications on. */
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder binder = new LocalBinder();
    /** GATT allows one descriptor write at a time; the rest wait here for onDescriptorWrite. */
    private final LinkedList<BluetoothGattDescriptor> pendingWrites = new LinkedList<>();
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private String address;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(new Intent(ACTION_GATT_CONNECTED));
                // Discovery starts as soon as the connection is made. enableTxNotification needs
                // the discovered services, so callers wait for ACTION_GATT_SERVICES_DISCOVERED.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The gatt object is kept here, so connect to the same address reuses it.
                broadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery broadcasts nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) broadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The next queued write starts whatever the status, so one failed descriptor does not
            // stall the others.
            writeNextDescriptor();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Read as a string from offset 0. A null value sends nothing.
            String value = characteristic.getStringValue(0);
            if (value != null) broadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, value.trim()));
        }
    };

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Called once every client has unbound. The GATT connection is released with the last one.
        close();
        return super.onUnbind(intent);
    }

    /** Finds the Bluetooth adapter; false when the device has none. */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    /**
     * Connects to the device at address, reusing the connection to the same device; false when
     * there is no adapter or the address is not valid.
     */
    public boolean connect(String address) {
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) return false;
        // For the same device, the kept gatt reconnects instead of a new one being created.
        if (gatt != null && address.equals(this.address)) return gatt.connect();
        // Only one GATT is kept, so a different device first closes the old one.
        close();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // autoConnect false makes one direct connection attempt.
        gatt = device.connectGatt(this, false, gattCallback);
        this.address = address;
        return gatt != null;
    }

    /** Switches on notification for every notifying characteristic of the discovered services. */
    public void enableTxNotification() {
        if (gatt == null) return;
        // Drops writes queued by an earlier call, so no descriptor is queued twice.
        pendingWrites.clear();
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                // Only characteristics that notify; indicate-only ones are skipped.
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) continue;
                // This enables delivery on the phone's side. The CCC descriptor write below asks
                // the device to send.
                gatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    pendingWrites.add(descriptor);
                }
            }
        }
        writeNextDescriptor();
    }

    private void writeNextDescriptor() {
        // A write that does not start gets no callback, so the next one is tried at once.
        while (gatt != null && !pendingWrites.isEmpty()) {
            if (gatt.writeDescriptor(pendingWrites.poll())) return;
        }
    }

    public void disconnect() {
        // Keeps the gatt for a later connect. close is what releases it.
        if (gatt != null) gatt.disconnect();
    }

    private void close() {
        if (gatt == null) return;
        gatt.close();
        gatt = null;
        address = null;
        // Queued descriptors belong to the closed gatt and must not be written later.
        pendingWrites.clear();
    }

    private void broadcast(Intent intent) {
        // setPackage limits delivery to this app's receivers.
        sendBroadcast(intent.setPackage(getPackageName()));
    }
}
