/*
 * Fetches payment-type data with GET requests through a per-instance HttpHelper. The raw response
 * body string goes to a VS3Method.OnHttpResp listener without being parsed. Transport errors and
 * null or empty bodies go to OnFail with a message only, and no status code is passed on.
 */
package com.tutk.vsaas.v3.paymenttype;

import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.VS3Method;
import com.tutk.vsaas.v3.payment.Payment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PaymentType {
	/**
	 * Built in the constructor and used by both request methods.
	 */
	private HttpHelper m_HttpHelper = null;

	public PaymentType() {
		m_HttpHelper = new HttpHelper();
	}

	public void listPaymentTypes(
			String accessToken,
			String url,
			final VS3Method.OnHttpResp listener) {
		m_HttpHelper.doHttpGet(accessToken, url, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				// The IOException message is appended to the "resp == " prefix, so the listener
				// only ever sees text, never the exception itself.
				listener.OnFail("resp == " + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String resp = null;
				resp = response.body().string();
				if (resp == null) {
					listener.OnFail("resp == null");
				} else if (resp.length() == 0) {
					listener.OnFail("resp == 0");
				} else {
					// The status is never checked, so any non-empty body is forwarded as-is,
					// including an error payload sent with a non-2xx status.
					listener.OnResponse(resp);
				}
			}
		});
	}

	/**
	 * Handles the response exactly like listPaymentTypes; only the URL passed in decides whether a
	 * list or a single type is fetched.
	 */
	public void queryPaymentType(
			String accessToken,
			String url,
			final VS3Method.OnHttpResp listener) {
		m_HttpHelper.doHttpGet(accessToken, url, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				listener.OnFail("resp == " + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String resp = null;
				resp = response.body().string();
				if (resp == null) {
					listener.OnFail("resp == null");
				} else if (resp.length() == 0) {
					listener.OnFail("resp == 0");
				} else {
					listener.OnResponse(resp);
				}
			}
		});
	}

	//=============================================================================
	// Event Listener
	//=============================================================================
	public interface OnPaymentInfosResp {
		void OnFail(
				String msg,
				int httpCode);

		void OnPaymentInfos(
				Payment.PaymentInfo[] paymentInfos,
				int httpCode);
	}

	public interface OnPaymentInfoResp {
		void OnFail(
				String msg,
				int httpCode);

		void OnPaymentInfo(
				Payment.PaymentInfo paymentInfo,
				int httpCode);
	}
}
