/*
 * Collects cell tower data for the device. getCellIDs first calls getLocationManager, which checks
 * location permission and registers cellListener for cell location changes. It then turns each
 * CellInfo from getAllCellInfo into a DataCellInfo holding signal dBm, area code and cell id as
 * strings. Separately, the listener writes the serving cell's area code and id into the shared
 * two-slot cells array that getCells returns. When permission is missing, both slots are set to
 * "permission denied". A shared instance comes from getInstance, but the constructor is also
 * public.
 */
package com.zenlanex.rtbasiadatacol.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.zenlanex.rtbasiadatacol.entity.DataCellInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class  CellIidmanager  {
    WeakReference<Context> contextWeakReference;
    private TelephonyManager mTelephonyManager;

    /**
     * Only the first caller's context is stored; later calls return the existing instance and
     * ignore their argument. The double check relies on the volatile instance field declared
     * below.
     */
    public static CellIidmanager getInstance(WeakReference<Context> context) {
        if (instance == null) {
            synchronized (CellIidmanager.class) {
                if (instance == null) {
                    instance = new CellIidmanager(context);
                }
            }
        }
        return  instance;

    }

    public CellIidmanager(WeakReference<Context> context) {
        contextWeakReference = context;
    }

    public String[] getCells() {
        return cells;
    }

    /**
     * Despite its name, this returns the TelephonyManager. Each call with permission runs
     * initCellLienser again, which fetches the service anew and calls listen with the same
     * cellListener.
     */
    public TelephonyManager getLocationManager() {
        if (PermissionManager.hasLocationPermission(contextWeakReference.get())) {
            initCellLienser();

            return mTelephonyManager;
        } else {
            // The slots are overwritten in place, so a later listener callback can replace these
            // strings again.
            cells[0] = "permission denied";
            cells[1] = "permission denied";
            return null;
        }
    }

    /**
     * Slot 0 holds the area code (GSM LAC or CDMA network id) and slot 1 the cell or base-station
     * id. A reported -1 id becomes "".
     */
    String[] cells = {"", ""};

    public void initCellLienser() {
        if (PermissionManager.hasLocationPermission(contextWeakReference.get())) {
            mTelephonyManager = (TelephonyManager) contextWeakReference.get().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Only LISTEN_CELL_LOCATION is requested, so only onCellLocationChanged is asked for.
            mTelephonyManager.listen(cellListener,
                    PhoneStateListener.LISTEN_CELL_LOCATION);// 注册监听函数
        }
    }

    @SuppressLint("MissingPermission")
    public List<DataCellInfo> getCellIDs() {
        try {
            // A null here means location permission is missing, and the caller gets an empty list
            // rather than null.
            if (getLocationManager() == null || mTelephonyManager == null) {
                return new ArrayList<>();
            }

            // getAllCellInfo may return null; size() then throws, the empty catch swallows it, and
            // an empty list is returned.
            List<CellInfo> cellInfos = mTelephonyManager.getAllCellInfo();
            Log.e("测试", " 获取邻区基站数量:" + cellInfos.size());

            List<DataCellInfo> cellInfoList = new ArrayList<>();
            // Every entry adds one DataCellInfo, even one that no branch below fills. For example,
            // a TD-SCDMA cell below Android Q is added blank.
            for (CellInfo cellInfo : cellInfos) {
                DataCellInfo dataCellInfo = new DataCellInfo();

                if (cellInfo instanceof CellInfoWcdma) {

                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;

                    CellIdentityWcdma identityWcdma = cellInfoWcdma.getCellIdentity();

                    CellSignalStrengthWcdma strengthWcdma = cellInfoWcdma.getCellSignalStrength();

                    int cid = identityWcdma.getCid();
                    // Appending "" turns each int into text; a WCDMA cell at -95 dBm gives BSSS
                    // "-95".
                    dataCellInfo.setBSSS(strengthWcdma.getDbm() + "");
                    dataCellInfo.setLac(identityWcdma.getLac() + "");
                    dataCellInfo.setCid(cid + "");
                } else if (cellInfo instanceof CellInfoGsm) {

                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
                    CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
                    int strength = cellSignalStrengthGsm.getDbm();
                    int cid = cellIdentityGsm.getCid();
                    int lac = cellIdentityGsm.getLac();

                    dataCellInfo.setBSSS(strength + "");
                    dataCellInfo.setLac(lac + "");
                    dataCellInfo.setCid(cid + "");
                } else if (cellInfo instanceof CellInfoLte) {

                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;

                    CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                    CellSignalStrengthLte strengthLte = cellInfoLte.getCellSignalStrength();

                    int strength = strengthLte.getDbm();
                    // For LTE the cell id comes from getCi and the area code is stored as "". The
                    // TAC value is read but not kept.
                    int cid = cellIdentityLte.getCi();
                    cellIdentityLte.getTac();

                    dataCellInfo.setBSSS(strength + "");
                    dataCellInfo.setLac("");
                    dataCellInfo.setCid(cid + "");

                } else if (cellInfo instanceof CellInfoCdma) {
                    CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
                    CellSignalStrengthCdma signalStrengthCdma = cellInfoCdma.getCellSignalStrength();
                    int strength = signalStrengthCdma.getCdmaDbm();
                    // CDMA has no LAC or CID, so the network id fills lac and the base station id
                    // fills cid.
                    int cid = cellIdentityCdma.getBasestationId();
                    int lac = cellIdentityCdma.getNetworkId();
                    dataCellInfo.setBSSS(strength + "");
                    dataCellInfo.setLac(lac + "");
                    dataCellInfo.setCid(cid + "");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (cellInfo instanceof CellInfoTdscdma) {
                        CellInfoTdscdma tdscdma = (CellInfoTdscdma) cellInfo;
                        int strength = tdscdma.getCellSignalStrength().getDbm();
                        int cid = tdscdma.getCellIdentity().getCid();
                        int lac = tdscdma.getCellIdentity().getLac();
                        dataCellInfo.setBSSS(strength + "");
                        dataCellInfo.setLac(lac + "");
                        dataCellInfo.setCid(cid + "");
                    } else if (cellInfo instanceof CellInfoNr) {
                        CellInfoNr nr = (CellInfoNr) cellInfo;
                        int strength = nr.getCellSignalStrength().getDbm();
                        // For NR, cid holds the short operator name rather than a cell identity,
                        // or "" when there is none, and lac is left unset.
                        CharSequence cid = nr.getCellIdentity().getOperatorAlphaShort();
                        dataCellInfo.setBSSS(strength + "");
                        dataCellInfo.setCid(cid == null ? "" : cid + "");

                    }
                }
                cellInfoList.add(dataCellInfo);
            }

            return cellInfoList;
        } catch (Exception e) {
        }

        // Reached only when an exception was swallowed above.
        return new ArrayList<>();
    }


    private static volatile CellIidmanager instance;

    PhoneStateListener cellListener = new PhoneStateListener() {

        public void onCellLocationChanged(CellLocation location) {
            CdmaCellLocation cdmaCellLocation = null;
            GsmCellLocation gsmCellLocation = null;

            Log.e("cellid", location.getClass().getName());
            if (location instanceof GsmCellLocation) {
                gsmCellLocation = (GsmCellLocation) location;
                cells[0] = gsmCellLocation.getLac() + "";
                // -1 marks an unknown cell id, so 12345 becomes "12345" and -1 becomes "". The LAC
                // is stored without that check.
                cells[1] = gsmCellLocation.getCid() == -1 ? "" : gsmCellLocation
                        .getCid() + "";
            } else if (location instanceof CdmaCellLocation) {
                cdmaCellLocation = (CdmaCellLocation) location;
                cells[0] = cdmaCellLocation.getNetworkId() + "";
                // Same rule for CDMA: a base station id of -1 is stored as "".
                cells[1] = cdmaCellLocation.getBaseStationId() == -1 ? ""
                        : cdmaCellLocation.getBaseStationId() + "";
                Log.e("cellid", cdmaCellLocation.getBaseStationId() + "");
            }
        }


        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            Log.e("测试", " 强度变化:");

        }

        @Override
        public void onCellInfoChanged(List<CellInfo> cellInfo) {
        }

    };

}
