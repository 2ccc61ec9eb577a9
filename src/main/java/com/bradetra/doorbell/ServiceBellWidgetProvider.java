/*
 * Sets up the home-screen widget so that tapping its ring image sends a broadcast carrying
 * WidgetUtils.WIDGET_UPDATE_ACTION. onUpdate builds the RemoteViews, attaches the PendingIntent
 * from buildButtonPendingIntent, and hands the views to pushWidgetUpdate, which applies them to
 * every placed instance of this provider through AppWidgetManager.
 */
package com.bradetra.doorbell;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class ServiceBellWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_layout);

        // Register an onClickListener

        remoteViews.setOnClickPendingIntent(R.id.imgRing, buildButtonPendingIntent(context));
        pushWidgetUpdate(context, remoteViews);

    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse the same PendingIntent rather
     * than create another.
     */
    public static PendingIntent buildButtonPendingIntent(Context context) {
        Intent myIntent = new Intent();
        myIntent.setAction(WidgetUtils.WIDGET_UPDATE_ACTION);
        return PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
        ComponentName myWidget = new ComponentName(context, ServiceBellWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(myWidget, remoteViews);
    }


}
