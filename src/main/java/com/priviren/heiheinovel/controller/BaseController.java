package com.priviren.heiheinovel.controller;

import com.priviren.heiheinovel.ui.BaseService;

/**
 * Abstract base for controllers. Listener declares no methods.
 */
public abstract class BaseController extends BaseService {

    public interface Listener {
    }
}
