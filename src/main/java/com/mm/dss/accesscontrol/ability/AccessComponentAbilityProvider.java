/*
 * Exposes registered ability methods for other components. They return the global door channel
 * list, start DoorActivity from a given context, and open DoorDialog on a given fragment manager.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.velvara.ability.annotation.RegMethod;
import com.mm.dss.accesscontrol.activity.DoorActivity;
import com.mm.dss.accesscontrol.dialog.DoorDialog;

import java.util.List;

import channels.DoorChannelProvider;

public class AccessComponentAbilityProvider {
    @RegMethod
    public List<String> getGlobalDoorChannels() {
        return DoorChannelProvider.getChannels();
    }

    @RegMethod
    public void startDoorActivity(Context context) {
        context.startActivity(new Intent(context, DoorActivity.class));
    }

    @RegMethod
    public void startDoorDialog(FragmentManager fragmentManager, String doorId, String doorName) {
        DoorDialog dialog = new DoorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DOORID", doorId);
        bundle.putString("KEY_DOORNAME", doorName);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "");
    }
}
