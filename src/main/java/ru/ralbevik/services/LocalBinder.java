package ru.ralbevik.services;

import android.os.Binder;

// Binder that hands bound clients the service instance
public final class LocalBinder extends Binder {

        final NetGameService service;

        public LocalBinder(NetGameService service) {
            this.service = service;
        }

        /**
         * Works only within the same process, where clients cast the IBinder from onBind.
         */
        public final NetGameService getService() {
            return service;
        }
    }
