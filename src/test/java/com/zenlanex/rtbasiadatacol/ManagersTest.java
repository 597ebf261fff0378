/*
 * Robolectric tests for the individual managers, run mostly through the shared collect helper and
 * in part through CellIidmanager and PermissionManager directly. They set shadow state for
 * telephony, Build fields, GPS, screen configuration, audio, Bluetooth and cell data, then check
 * each StatusBean value. Special care goes to the fallbacks used without each permission, since
 * they differ by key. Cell tests build a mixed list of GSM, WCDMA, LTE, CDMA and NR cells to show
 * how each type maps onto BSSS, lac and cid.
 */
package com.zenlanex.rtbasiadatacol;

import static com.zenlanex.rtbasiadatacol.CollectionEnginTest.collect;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.media.AudioManager;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.zenlanex.netrequest.RtbNetBuilder;
import com.zenlanex.rtbasiadatacol.entity.Constance;
import com.zenlanex.rtbasiadatacol.entity.DataCellInfo;
import com.zenlanex.rtbasiadatacol.entity.StatusBean;
import com.zenlanex.rtbasiadatacol.manager.CellIidmanager;
import com.zenlanex.rtbasiadatacol.manager.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityNrBuilder;
import org.robolectric.shadows.CellIdentityWcdmaBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;
import org.robolectric.shadows.CellInfoWcdmaBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the shadow of the application's TelephonyManager, so settings made through it are
     * what the collector reads.
     */
    private ShadowTelephonyManager telephony() {
        return Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void telephonyAndSim() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager telephony = telephony();
        telephony.setSubscriberId("460011234567890");
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setSimSerialNumber("8986011234");
        telephony.setSimOperatorName("CU");
        telephony.setSimOperator("46001");
        telephony.setSimCountryIso("cn");
        telephony.setDeviceId("A0000012345678");
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING);
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);

        Map<String, Object> info = collect(app);
        assertEquals("460011234567890", info.get(StatusBean.IMSI));
        // SIM_STATE_READY is 5 and is reported as the string "5".
        assertEquals("5", info.get(StatusBean.simState));
        assertEquals("8986011234", info.get(StatusBean.simSerialNumber));
        assertEquals("CU", info.get(StatusBean.simOperatorName));
        assertEquals("46001", info.get(StatusBean.simMCCandMNC));
        assertEquals("cn", info.get(StatusBean.simCountryIso));
        // The operator code 46001 set above is mapped to this operator name.
        assertEquals("中国联通", info.get(StatusBean.operator));
        assertEquals("A0000012345678", info.get(StatusBean.MEID));
        // The call state is stored as the int constant itself, not as text.
        assertEquals(TelephonyManager.CALL_STATE_RINGING, info.get(StatusBean.callState));
        // An LTE network type is reported as "4G".
        assertEquals("4G", info.get(StatusBean.netType));

        // As on Android 10 and later, an ordinary app may not read the IMSI or SIM serial.
        telephony.setReadPhoneStatePermission(false);
        info = collect(app);
        assertEquals("", info.get(StatusBean.IMSI));
        assertEquals("", info.get(StatusBean.simSerialNumber));
    }

    @Test
    public void operatorAndNetworkTypeRules() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // An operator code with no mapping gives the unknown-ISP value, and EDGE is grouped as
        // "2G".
        telephony().setSimOperator("99999");
        telephony().setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        Map<String, Object> info = collect(app);
        assertEquals(Constance.UNKNOWN_ISP, info.get(StatusBean.operator));
        assertEquals("2G", info.get(StatusBean.netType));
    }

    @Test
    public void telephonyWithoutPermission() {
        // Without READ_PHONE_STATE, the fallbacks differ by key: these strings get the
        // no-permission value, the operator gets unknown-ISP, MEID gets "" and the call state gets
        // 0.
        Map<String, Object> info = collect(app);
        for (String key : new String[]{StatusBean.IMSI, StatusBean.simState, StatusBean.simSerialNumber,
                StatusBean.simOperatorName, StatusBean.simMCCandMNC, StatusBean.simCountryIso, StatusBean.netType}) {
            assertEquals(key, Constance.NO_PERMISSION, info.get(key));
        }
        assertEquals(Constance.UNKNOWN_ISP, info.get(StatusBean.operator));
        assertEquals("", info.get(StatusBean.MEID));
        assertEquals(0, info.get(StatusBean.callState));
    }

    @Test
    public void buildIdentityGpsAndCpu() throws Exception {
        ShadowBuild.setBoard("msm8998");
        ShadowBuild.setBrand("acme");
        ShadowBuild.setModel("A1");
        ShadowBuild.setManufacturer("Acme Inc");
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setRadioVersion("baseband-1");
        // The release string is expected under versionCode, while osVersion is checked separately
        // as "35".
        ShadowBuild.setVersionRelease("15");
        RtbNetBuilder.setmConetxt(app);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider enabled, the GPS key must hold the true-state value; it flips to
        // the false state below.
        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Map<String, Object> info = collect(app);
        assertEquals("msm8998", info.get(StatusBean.board));
        assertEquals("acme", info.get(StatusBean.deviceBrand));
        assertEquals("A1", info.get(StatusBean.deviceModel));
        assertEquals("Acme Inc", info.get(StatusBean.manufacture));
        assertEquals("release-keys", info.get(StatusBean.tags));
        assertEquals("baseband-1", info.get(StatusBean.radio));
        assertEquals("15", info.get(StatusBean.versionCode));
        assertEquals("35", info.get(StatusBean.osVersion));
        assertEquals(Constance.TRUE_STATE, info.get(StatusBean.GPSState));
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String first = reader.readLine();
            // The expected value is the first cpuinfo line's text after the colon, trimmed, with
            // whitespace runs collapsed and one trailing space added; "processor\t: 0" gives "0 ".
            assertEquals(first.substring(first.indexOf(':') + 1).trim().replaceAll("\\s+", " ") + " ",
                    info.get(StatusBean.cputsm));
        }

        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(Constance.FALSE_STATE, collect(app).get(StatusBean.GPSState));
    }

    @Test
    public void screenSoundAndBluetooth() {
        // Adds landscape, qwerty and dpad qualifiers, so the three configuration keys below hold
        // those Configuration constants.
        RuntimeEnvironment.setQualifiers("+land-qwerty-dpad");
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        audioManager.setWiredHeadsetOn(true);
        Shadows.shadowOf(audioManager).setIsMusicActive(true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        Map<String, Object> info = collect(app);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, info.get(StatusBean.screenOrientation));
        assertEquals(Configuration.KEYBOARD_QWERTY, info.get(StatusBean.keyboard));
        assertEquals(Configuration.NAVIGATION_DPAD, info.get(StatusBean.navigation));
        // The expected keyboardHidden value is read back from the live configuration, since the
        // qualifiers above do not set it.
        assertEquals(app.getResources().getConfiguration().keyboardHidden, info.get(StatusBean.keyboardHidden));
        // RINGER_MODE_VIBRATE is reported as the vibrate-mode text.
        assertEquals("振动模式", info.get(StatusBean.ringerMode));
        assertEquals(Constance.TRUE_STATE, info.get(StatusBean.headsetState));
        assertEquals(true, info.get(StatusBean.isMusicActive));
        assertEquals(Constance.TRUE_STATE, info.get(StatusBean.bluetoothState));

        audioManager.setWiredHeadsetOn(false);
        // Bluetooth SCO being on does not count as a headset: with the wired headset off, the
        // state is still false.
        audioManager.setBluetoothScoOn(true);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        info = collect(app);
        assertEquals(Constance.FALSE_STATE, info.get(StatusBean.headsetState));
        assertEquals(Constance.FALSE_STATE, info.get(StatusBean.bluetoothState));

        Shadows.shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH);
        // Without the Bluetooth permission, the state is "", not the false-state value.
        assertEquals("", collect(app).get(StatusBean.bluetoothState));
    }

    private static void assertCell(String bsss, String lac, String cid, DataCellInfo cell) {
        assertEquals(bsss, cell.getBSSS());
        assertEquals(lac, cell.getLac());
        assertEquals(cid, cell.getCid());
    }

    @Test
    public void cellLocationAndNeighbouringCells() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        CellInfoCdma cdma = new CellInfoCdma();
        // The first and third arguments, 7 and 4321, are expected back as lac and cid.
        cdma.setCellIdentity(new CellIdentityCdma(7, 13, 4321, 0, 0, null, null));
        // Cells come back as five entries in this same order, one per CellInfo, whatever their
        // type.
        List<CellInfo> cells = Arrays.asList(
                CellInfoGsmBuilder.newBuilder()
                        .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setLac(100).setCid(2001).build()).build(),
                CellInfoWcdmaBuilder.newBuilder()
                        .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setLac(200).setCid(3001).build()).build(),
                CellInfoLteBuilder.newBuilder()
                        .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(4001).build()).build(),
                cdma,
                CellInfoNrBuilder.newBuilder()
                        .setCellIdentity(CellIdentityNrBuilder.newBuilder().setShortOperatorName(null).build()).build());
        telephony().setAllCellInfo(cells);
        GsmCellLocation gsm = new GsmCellLocation();
        gsm.setLacAndCid(1234, 5678);
        telephony().setCellLocation(gsm);
        CellIidmanager manager = new CellIidmanager(new WeakReference<Context>(app));

        List<DataCellInfo> infos = manager.getCellIDs();
        assertEquals(5, infos.size());
        String gsmDbm = cells.get(0).getCellSignalStrength().getDbm() + "";
        // For GSM, BSSS is the cell's dBm as a string, beside lac 100 and cid 2001.
        assertCell(gsmDbm, "100", "2001", infos.get(0));
        assertEquals("200", infos.get(1).getLac());
        assertEquals("3001", infos.get(1).getCid());
        // The LTE entry has no lac, so it is "", while its cid comes from Ci 4001.
        assertCell(cells.get(2).getCellSignalStrength().getDbm() + "", "", "4001", infos.get(2));
        // For CDMA, BSSS uses getCdmaDbm rather than getDbm.
        assertCell(cdma.getCellSignalStrength().getCdmaDbm() + "", "7", "4321", infos.get(3));
        assertEquals("", infos.get(4).getCid());

        // getCells returns a two-element array taken from the current cell location, here lac 1234
        // and cid 5678 from the GSM location.
        assertArrayEquals(new String[]{"1234", "5678"}, manager.getCells());

        CdmaCellLocation cdmaLocation = new CdmaCellLocation();
        cdmaLocation.setCellLocationData(-1, 0, 0, 11, 22);
        telephony().setCellLocation(cdmaLocation);
        // With a CDMA location, the last argument, 22, is reported first, and the -1 first
        // argument leaves the second entry "".
        assertArrayEquals(new String[]{"22", ""}, manager.getCells());
    }

    @Test
    public void cellsNeedBothLocationPermissions() {
        // Coarse location alone is not enough: the cell list is empty, and both getCells entries
        // hold the no-permission value.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CellIidmanager manager = new CellIidmanager(new WeakReference<Context>(app));
        assertTrue(manager.getCellIDs().isEmpty());
        assertArrayEquals(new String[]{Constance.NO_PERMISSION, Constance.NO_PERMISSION}, manager.getCells());
    }

    @Test
    public void permissionChecks() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        assertTrue(PermissionManager.hasLocationPermission(app));
        assertTrue(PermissionManager.hasPhoneStatePermission(app));
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(PermissionManager.hasLocationPermission(app));
        // A null context counts as lacking the permission rather than throwing.
        assertFalse(PermissionManager.hasPhoneStatePermission(null));
    }
}
