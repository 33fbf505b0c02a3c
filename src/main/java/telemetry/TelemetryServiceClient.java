/*
 * Turns a binder for the service named by the descriptor string in E() into a
 * ClientTelemetryService, on which TelemetryRequest calls sendRequest. The settings given to the
 * constructor are kept only to supply the Bundle returned by A().
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import w3.h_2;

import x3.g_2;
import x3.t_2;

public final class TelemetryServiceClient extends g_2 {
    private final t_2 settings;

    public TelemetryServiceClient(Context context, Looper looper, x3.d_2 commonSettings, t_2 settings, w3.c_2 iconCbs, h_2 onFailedListener) {
        super(context, looper, 270, commonSettings, iconCbs, onFailedListener);
        this.settings = settings;
    }

    @Override
    protected final Bundle A() {
        return settings.d();
    }

    @Override
    protected final String E() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String F() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final IInterface s(IBinder iBinder) {
        ClientTelemetryService service;
        // A null binder gives a null service. Otherwise, a ClientTelemetryService already behind
        // the binder, found by the same descriptor string that E() returns, is used as is. Any
        // other binder is wrapped in a new ClientTelemetryService.
        if (iBinder == null) {
            service = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            service = localInterface instanceof ClientTelemetryService ? (ClientTelemetryService) localInterface : new ClientTelemetryService(iBinder);
        }
        return service;
    }

    @Override
    public final int k() {
        return 203400000;
    }

    @Override
    protected final boolean I() {
        return true;
    }

    @Override
    public final u3.c_2[] v() {
        return h4.d_2.b;
    }
}
