/*
 * Reads audio state from the system AudioManager, which the constructor fetches once and keeps in
 * the field. Three getters tagged with DataCollection keys report the ringer mode as a text label,
 * wired headset presence as "YES" or "NO", and whether music is playing.
 */
package com.zenlanex.rtbasiadatacol.manager;

import android.content.Context;
import android.media.AudioManager;

import com.zenlanex.rtbasiadatacol.DataCollection;

import java.lang.ref.WeakReference;

public class AudioManagerUtils {
    AudioManager am;
    public AudioManagerUtils(WeakReference<Context> context){
         // The weak reference must still hold its Context here; if it has been cleared, get()
         // returns null and construction throws NullPointerException.
         am = (AudioManager)context.get().getSystemService(Context.AUDIO_SERVICE);
    }

    @DataCollection(key="ringerMode")
   public String getRingerMode(){
        int modeInt = am.getRingerMode();
        // Only the three ringer constants get their own label; any other value returns the
        // fallback label.
        switch (modeInt) {
            case AudioManager.RINGER_MODE_NORMAL:
                return "普通模式";
            case AudioManager.RINGER_MODE_VIBRATE:
                return "振动模式";
            case AudioManager.RINGER_MODE_SILENT:
                return "静音模式";
            default:
                return "未知";
        }
    }
    @DataCollection(key="headsetState")
    public String getWiredHeadsetStae() {
        // Reports "YES" only while a wired headset is plugged in.
        boolean headsetConnected = am.isWiredHeadsetOn();
        if (headsetConnected) {
            return "YES";
        }
        return "NO";
    }
    @DataCollection(key="isMusicActive")
    public boolean isMusicActive() {
        return am.isMusicActive();
    }

}
