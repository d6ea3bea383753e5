/*
 * Abstract base for the app's Android services; it adds nothing to Service.
 */
package com.priviren.heiheinovel.ui;

import android.app.Service;

public abstract class BaseService extends Service {
}
