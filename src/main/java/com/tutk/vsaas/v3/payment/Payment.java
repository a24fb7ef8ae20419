/*
 * Wraps the payment endpoints of a REST service in asynchronous calls. Each public request method
 * hands an access token and URL to HttpHelper and gets its outcome through an OkHttp Callback. The
 * callbacks send a transport failure to OnFail with -1 and a null or empty body to OnFail with the
 * HTTP status. Any other body is parsed into PaymentInfo objects, which go to the listener along
 * with the code JSONParser reads from the body. The add and update requests post the info field
 * from m_PaymentInfo, so it stays an empty string until setPaymentInfo has been called.
 */
package com.tutk.vsaas.v3.payment;

import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.JSONParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment {
	/**
	 * Created once in the constructor and reused by every request method on this instance.
	 */
	private HttpHelper m_HttpHelper = null;

	/**
	 * Holds the values that add and update post; it is shared by all requests on this instance, so
	 * a request sees whatever setPaymentInfo stored last.
	 */
	private PaymentInfo m_PaymentInfo = new PaymentInfo();

	public Payment() {
		m_HttpHelper = new HttpHelper();
	}

	public void setPaymentInfo(
			String paymentType,
			String info) {
		com.tutk.vsaas.v3.paymenttype.PaymentType = paymentType;
		m_PaymentInfo.Info = info;
	}

	/**
	 * GETs the payment list and reports the whole parsed array through OnPaymentInfos; that array
	 * is null when the body is rejected at the code check, has an empty result array, or fails to
	 * parse.
	 */
	public void listPayments(
			String accessToken,
			String url,
			final OnPaymentInfosResp listener) {
		m_HttpHelper.doHttpGet(accessToken, url, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				// A transport failure carries no response, so -1 is reported as the code and the
				// exception message follows the "resp == " prefix.
				listener.OnFail("resp == " + e.getMessage(), -1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String resp = null;
				// string() consumes the body, so it can be read only once per response. Any
				// non-empty body, including an error payload with a non-2xx status, goes on to the
				// parser.
				resp = response.body().string();
				if (resp == null) {
					listener.OnFail("resp == null", response.code());
				} else if (resp.length() == 0) {
					listener.OnFail("resp == 0", response.code());
				} else {
					// The second argument is the value JSONParser.parseCode reads from the body,
					// not response.code(), even though the listener calls that parameter httpCode.
					listener.OnPaymentInfos(parsePaymentInfos(resp), JSONParser.parseCode(resp));
				}
			}
		});
	}

	/**
	 * POSTs the stored payment info as a form and reports one parsed result. Query, update and
	 * delete repeat this response handling and differ only in HTTP verb and in whether a form is
	 * sent.
	 */
	public void addPayment(
			String accessToken,
			String url,
			final OnPaymentInfoResp listener) {
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("payment_type", com.tutk.vsaas.v3.paymenttype.PaymentType);
		formBuilder.add("info", m_PaymentInfo.Info);
		m_HttpHelper.doHttpPost(accessToken, url, formBuilder, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				listener.OnFail("resp == " + e.getMessage(), -1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String resp = null;
				resp = response.body().string();
				if (resp == null) {
					listener.OnFail("resp == null", response.code());
				} else if (resp.length() == 0) {
					listener.OnFail("resp == 0", response.code());
				} else {
					listener.OnPaymentInfo(parsePaymentInfo(resp), JSONParser.parseCode(resp));
				}
			}
		});
	}

	public void queryPayment(
			String accessToken,
			String url,
			final OnPaymentInfoResp listener) {
		m_HttpHelper.doHttpGet(accessToken, url, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				listener.OnFail("resp == " + e.getMessage(), -1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String resp = null;
				resp = response.body().string();
				if (resp == null) {
					listener.OnFail("resp == null", response.code());
				} else if (resp.length() == 0) {
					listener.OnFail("resp == 0", response.code());
				} else {
					listener.OnPaymentInfo(parsePaymentInfo(resp), JSONParser.parseCode(resp));
				}
			}
		});
	}

	public void updatePayment(
			String accessToken,
			String url,
			final OnPaymentInfoResp listener) {
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("payment_type", com.tutk.vsaas.v3.paymenttype.PaymentType);
		formBuilder.add("info", m_PaymentInfo.Info);
		// Posts the same two form fields as addPayment, but with PUT.
		m_HttpHelper.doHttpPut(accessToken, url, formBuilder, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				listener.OnFail("resp == " + e.getMessage(), -1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String resp = null;
				resp = response.body().string();
				if (resp == null) {
					listener.OnFail("resp == null", response.code());
				} else if (resp.length() == 0) {
					listener.OnFail("resp == 0", response.code());
				} else {
					listener.OnPaymentInfo(parsePaymentInfo(resp), JSONParser.parseCode(resp));
				}
			}
		});
	}

	public void deletePayment(
			String accessToken,
			String url,
			final OnPaymentInfoResp listener) {
		// DELETE sends no form, yet the reply is still parsed as a single PaymentInfo, so a result
		// that is not a JSON object gives the listener null.
		m_HttpHelper.doHttpDelete(accessToken, url, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				listener.OnFail("resp == " + e.getMessage(), -1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String resp = null;
				resp = response.body().string();
				if (resp == null) {
					listener.OnFail("resp == null", response.code());
				} else if (resp.length() == 0) {
					listener.OnFail("resp == 0", response.code());
				} else {
					listener.OnPaymentInfo(parsePaymentInfo(resp), JSONParser.parseCode(resp));
				}
			}
		});
	}

	//=============================================================================
	// Parser
	//=============================================================================
	private PaymentInfo[] parsePaymentInfos(String resp) {
		// Expects {code, result:[...]} and goes on only when JSONParser.checkValue accepts the
		// code key; each array element then becomes one PaymentInfo. For example, a result of two
		// objects yields a two-element array, while a result of [] returns null rather than an
		// empty array.
		try {
			JSONObject jsonObj = new JSONObject(resp);
			if (JSONParser.checkValue(jsonObj, "code")) {
				// getJSONArray throws JSONException when result is missing or is not an array; the
				// catch below turns that into a null return.
				JSONArray resultObj = jsonObj.getJSONArray("result");
				if (resultObj.length() > 0) {
					int infoCount = resultObj.length();
					PaymentInfo[] paymentInfos = new PaymentInfo[infoCount];

					for (int i = 0; i < infoCount; i++) {
						JSONObject info = resultObj.getJSONObject(i);

						PaymentInfo paymentInfo = new PaymentInfo();

						if (JSONParser.checkValue(info, "payment_type")) {
							com.tutk.vsaas.v3.paymenttype.PaymentType = JSONParser.getValue(info, "payment_type");
						}

						if (JSONParser.checkValue(info, "info")) {
							paymentInfo.Info = JSONParser.getValue(info, "info");
						}
						paymentInfos[i] = paymentInfo;
					}
					return paymentInfos;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached when code is rejected, when the array is empty, or when parsing threw.
		return null;
	}

	/**
	 * Applies the same code check as parsePaymentInfos, but result must be a JSON object. Returns
	 * null when code is rejected or the JSON is malformed, unlike Product's single parser, which
	 * returns an empty object.
	 */
	private PaymentInfo parsePaymentInfo(String resp) {
		try {
			JSONObject jsonObj = new JSONObject(resp);
			if (JSONParser.checkValue(jsonObj, "code")) {
				JSONObject resultObj = jsonObj.getJSONObject("result");

				PaymentInfo paymentInfo = new PaymentInfo();

				if (JSONParser.checkValue(resultObj, "payment_type")) {
					com.tutk.vsaas.v3.paymenttype.PaymentType = JSONParser.getValue(resultObj, "payment_type");
				}

				if (JSONParser.checkValue(resultObj, "info")) {
					paymentInfo.Info = JSONParser.getValue(resultObj, "info");
				}
				return paymentInfo;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	//=============================================================================
	// Data Structure
	//=============================================================================
	public class PaymentInfo {
		/**
		 * Both fields default to empty strings, so a key missing from the response leaves ""
		 * rather than null.
		 */
		public String PaymentType = "";
		public String Info = "";
	}

	//=============================================================================
	// Event Listener
	//=============================================================================
	public interface OnPaymentInfosResp {
		/**
		 * paymentInfos may be null; httpCode carries the code parsed from the body.
		 */
		void OnPaymentInfos(
				PaymentInfo[] paymentInfos,
				int httpCode);

		/**
		 * Receives -1 for transport failures, or the HTTP status when the body is null or empty.
		 */
		void OnFail(
				String msg,
				int httpCode);
	}

	public interface OnPaymentInfoResp {
		void OnPaymentInfo(
				PaymentInfo paymentInfo,
				int httpCode);

		void OnFail(
				String msg,
				int httpCode);
	}
}
