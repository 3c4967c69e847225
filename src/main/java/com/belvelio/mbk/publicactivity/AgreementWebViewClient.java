/*
 * WebView client for the agreement screen that refuses any page whose TLS certificate fails
 * validation, by cancelling the load rather than proceeding.
 */
package com.belvelio.mbk.publicactivity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AgreementWebViewClient extends WebViewClient
{
    final AgreementActivity agreementActivity;
    
    AgreementWebViewClient(AgreementActivity activity)
    {
        agreementActivity = activity;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslerror)
    {
        // Cancelling makes the WebView abandon the request, so a page with a certificate error is
        // never shown.
        handler.cancel();
    }
}
