/*
 * Abstract PayPresenter base that gives each handler a public requestParams field, which
 * PayStarter fills.
 */
package com.bramelio.plugin.base;

import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.presenter.base.PayPresenter;

/**
 * pay handler 内的通用变量
 */
public abstract class BasePayHandler implements PayPresenter {
    public RequestParams requestParams;

}
