/*
 * Finds one Bluetooth LE device by a fixed hardware address, connects to it through
 * BluetoothLeService and turns its readings into product lookups. A tap on the wave layout starts
 * a scan that stops as soon as that address is seen. Binding the service then asks it to connect
 * to the same address, and the service's broadcasts reach gattReceiver. Once services are
 * discovered, each reading of at least 14 characters opens the goods detail screen. The text of
 * helpTv doubles as the state: onHelpClicked chooses its action from the current label, so every
 * label set elsewhere also decides what the next tap does.
 */
package com.quavimex.minejshop.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.service.BluetoothLeService;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.widget.BtWaveView;

public class BleConectActivity extends BaseActivity {
    @BindView(R.id.wave_view)
    BtWaveView waveView;
    @BindView(R.id.helpTv)
    TextView helpTv;
    @BindView(R.id.scan_view)
    View scanImg;
    @BindView(R.id.clear_history)
    TextView clearTv;
    @BindView(R.id.dataTv)
    TextView dataTv;
    private Unbinder unbinder;

    private BluetoothAdapter bluetoothAdapter;
    /**
     * True only between startLeScan and a stop made here; stopScan checks it so it calls
     * stopLeScan only for a scan this screen started.
     */
    private boolean scanning;
    private Handler handler;

    /**
     * Gate for onDataReceived: readings are ignored unless it is true. It is set by the
     * services-discovered broadcast and on resume after a device was found, and toggled by pausing
     * and resuming from the help label.
     */
    private boolean servicesDiscovered;
    /**
     * Set once the target address appears in a scan; the scan timeout uses it to decide whether to
     * offer a retry, and onResume uses it to reopen the data gate and reconnect.
     */
    private boolean deviceFound;
    /**
     * Lets onDestroy call unbindService only after onServiceConnected has run.
     */
    private boolean serviceBound;
    private BluetoothLeService leService;
    private boolean gattConnected;
    private IntentFilter gattFilter;
    /**
     * Last reading passed to the detail screen. Starting empty means the first 14-character
     * reading always opens the screen, and an identical next reading is skipped.
     */
    private String lastUuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_conect);
        ScreenUtils.setStatusBarDarkMode(BleConectActivity.this, false);
        // Binding must come before initView, which writes to the bound helpTv and clearTv.
        unbinder = ButterKnife.bind(this);
        // Created in onCreate, so it posts to the main thread, and the scan timeout can update
        // helpTv directly.
        handler = new Handler();
        initView();
        initEvent();
    }

    private void initEvent() {
        // The filter is built before any early return below, so onResume always has it to
        // register.
        gattFilter = new IntentFilter();
        gattFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        gattFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        gattFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        gattFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // With no adapter the method returns after the toast, and bluetoothAdapter stays null.
        boolean unavailable = bluetoothAdapter == null;
        CommonUtils.showToastIfTrue(unavailable, "设备不支持蓝牙，无法使用");
        if (unavailable) {
            return;
        }
        // Only a toast: a device without LE support keeps the screen open.
        boolean bleUnsupported = !getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        CommonUtils.showToastIfTrue(bleUnsupported, "设备不支持此功能，无法使用");
    }

    private void initView() {
        clearTv.setVisibility(View.GONE);
        // This label is the starting state; onHelpClicked reads it to begin the first search.
        helpTv.setText("点击开始");
    }

    /**
     * Taps on the wave layout drive the scan and connect flow through the help label; dataTv is
     * listed here but has no case in the switch below.
     */
    @OnClick({R.id.toolbar_ivBack, R.id.clear_history, R.id.wave_view_layout, R.id.dataTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_history:
                dataTv.setText("");
                break;
            case R.id.wave_view_layout:
                onHelpClicked();
                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Posted to the UI thread because the match updates helpTv and the flags shared with
            // the main-thread code.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 目标蓝牙设备的硬件mac地址
                    if (device.getAddress().equals("00:15:83:00:4C:40")) {
                        //搜到设备后立即停止扫描
                        stopScan();
                        // 搜到蓝牙设备
                        helpTv.setText("正在连接");
                        // 设备找到
                        deviceFound = true;
                        // Binding the service leads to onServiceConnected, which asks the service
                        // to connect to the same address.
                        connectDevice();
                    }
                }
            });
        }
    };

    /**
     * With enable true, a 10000 ms timeout is posted and the scan is started. When the timeout
     * runs it stops the scan and, if nothing matched, sets '点击重试' so the next tap scans again.
     * With false the scan stops at once, and a null adapter is tolerated.
     */
    private void startScan(final boolean enable) {
        if (enable) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanning = false;
                    if (!deviceFound)
                        helpTv.setText("点击重试");
                    bluetoothAdapter.stopLeScan(scanCallback);

                }
            }, 10000);
            scanning = true;
            bluetoothAdapter.startLeScan(scanCallback);
        } else {
            scanning = false;
            if (bluetoothAdapter != null) {
                bluetoothAdapter.stopLeScan(scanCallback);
            }
        }
    }


    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to the service's local binder, so the service must run in this
            // process.
            leService = ((BluetoothLeService.LocalBinder) iBinder).getService();
            if (!leService.initialize()) {
                showToast("启动失败");
                finish();
            }
            // Marks the connection for onDestroy and starts the GATT connection; the results
            // arrive later as broadcasts to gattReceiver.
            serviceBound = true;
            // 确定一台蓝牙的mac地址
            leService.connect("00:15:83:00:4C:40");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            helpTv.setText("启动失败");
            leService = null;
        }
    };

    /**
     * True runs the wave animation and hides the static scan image; false stops the animation and
     * shows the image.
     */
    private void showScanView(boolean showScan) {
        if (showScan) {
            waveView.start();
            scanImg.setVisibility(View.GONE);
        } else {
            waveView.stop();
            scanImg.setVisibility(View.VISIBLE);
        }
    }

    private void connectDevice() {
        bindService(new Intent(BleConectActivity.this, BluetoothLeService.class), serviceConnection, BIND_AUTO_CREATE);
        helpTv.setText("正在连接");
    }

    /**
     * Updates the flags and label from the service's broadcasts while it is registered, from
     * onResume until onDestroy.
     */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                gattConnected = true;
                helpTv.setText("连接成功");
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                gattConnected = false;
                helpTv.setText("连接断开");
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // Turns on TX notification in the service and opens the data gate; the '正在扫描'
                // label then makes the next tap pause reading.
                leService.enableTxNotification();
                servicesDiscovered = true;
                helpTv.setText("正在扫描");
                showScanView(true);
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                String data = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                onDataReceived(data);
            }
        }
    };

    private void onDataReceived(String data) {
        DebugLog2.logWithTag("test", "data->" + data);
        // Readings shorter than 14 characters are dropped. Longer ones are cut to their first 14,
        // so a 20-character string keeps characters 0 through 13.
        if (servicesDiscovered && data.length() >= 14) {
            if (data.length() > 14) {
                data = data.substring(0, 14);
            }
            openGoodsDetail(data);
        }
    }

    private void openGoodsDetail(String data) {
        // A value equal to the previous one is skipped: the readings A, A, B open the screen
        // twice, and A, B, A open it three times.
        if (!lastUuid.equals(data)) {
            lastUuid = data;
            Bundle bundle = new Bundle();
            bundle.putString("UUID", data);
            // TYPE and FROM are both 5 for readings from this screen.
            bundle.putInt("TYPE", 5);
            bundle.putInt("FROM", 5);
            IntentUtils.startActivityWithExtras(activityRef, GoodsDetailActivity.class, bundle);
        }
    }

    private void onHelpClicked() {
        String text = helpTv.getText().toString();
        // Labels with no case here, such as '正在连接', '连接成功' or '失败', make a tap do nothing.
        switch (text) {
            case "点击重试":// 自动停止扫描
                startScan(true);
                break;
            case "点击开始":
                startSearch();
                break;
            case "正在查找":
                startScan(false);
                helpTv.setText("点击重试");
                break;
            case "正在扫描":
                // Pausing only closes the data gate and stops the animation; the service
                // connection is left alone.
                servicesDiscovered = false;
                helpTv.setText("已暂停");
                showScanView(false);
                break;
            case "已暂停":
                servicesDiscovered = true;
                helpTv.setText("正在扫描");
                showScanView(true);
                break;
        }
    }

    private void startSearch() {
        helpTv.setText("正在查找");


        if (!bluetoothAdapter.isEnabled()) {
            // 请求开启蓝牙
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The scan below starts without waiting for the prompt; request code 1 lets
                // onActivityResult close the screen if the user declines.
                startActivityForResult(enableBtn, 1);
            }
        }
        startScan(true);
    }

    private void stopScan() {
        if (scanning) {
            bluetoothAdapter.stopLeScan(scanCallback);
            scanning = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the enable-Bluetooth prompt; a cancelled result closes this screen.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any scan and the animation whenever the screen leaves the foreground.
        startScan(false);
        showScanView(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(gattReceiver, gattFilter);
        // After a device was found, returning to the screen reopens the data gate and reconnects
        // through the service if it is bound.
        if (deviceFound) {
            servicesDiscovered = true;
            showScanView(true);
            refreshConnectState();
        }
    }

    private void refreshConnectState() {
        if (leService != null) {
            boolean result = leService.connect("00:15:83:00:4C:40");
            // The label shows the result of the service's connect call; without a bound service it
            // becomes '失败', which no tap handles.
            helpTv.setText(result ? "正在扫描" : "连接失败");
        } else {
            helpTv.setText("失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(gattReceiver);
        if (serviceBound) {
            // unbindService applies only to a connection that was bound, so it is limited to after
            // onServiceConnected.
            unbindService(serviceConnection);
        }
        if (leService != null) {
            leService.disconnect();
        }
        leService = null;

        // Drops a pending scan timeout so it cannot write to helpTv after the views are unbound
        // below.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
