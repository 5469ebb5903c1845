package com.media.atkit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.media.atkit.AtKit;
import com.media.atkit.PriviLioManager;
import com.media.atkit.listeners.AnTongManagerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stop reasons the cloud side sends end the session with the code the in-game screen acts on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StopReasonHandlerFactoryTest {
    private final List<Integer> stopCodes = new ArrayList<>();
    private PriviLioManager manager;

    @Before
    public void setUp() throws Exception {
        manager = PriviLioManager.getInstance();
        manager.interceptStop(false);
        manager.setListener(new AnTongManagerListener() {
            @Override
            public void onPlayErrorStop(int code, String msg) {
                stopCodes.add(code);
            }
        });
        AtKit.startGame(new JSONObject().put("businessGameId", "g1").put("timestamp", 1L));
    }

    @Test
    public void insufficientBalanceStopsTheGameWithItsCode() {
        manager.onSceneChange("stop", "{\"reason\":\"INSUFFICIENT_BALANCE\",\"msg\":\"余额不足\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(2111114), stopCodes);
        assertFalse(AtKit.isPlaying());
    }

    @Test
    public void aStopArrivingAfterThePlayerIsGoneStillEndsTheGame() {
        manager.setListener(null);
        manager.onSceneChange("stop", "{\"reason\":\"SOMETHING_NEW\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AtKit.isPlaying());
    }

    @Test
    public void noOperationIsReportedOnceAs200021() {
        manager.onSceneChange("stop", "{\"reason\":\"NO_OPERATION\"}");
        manager.onSceneChange("stop", "{\"reason\":\"NO_OPERATION\",\"message\":1}");

        assertEquals(List.of(200021), stopCodes);
    }
}
