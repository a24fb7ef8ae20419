/*
 * Wraps the product endpoints in asynchronous OkHttp calls made through HttpHelper, each reporting
 * to a listener. Unlike Payment, success is decided by HTTP status: only 200 passes the body to a
 * parser, any other status calls OnFail with that status, and transport failures call OnFail with
 * -1. The parsers copy id, product_type, nickname and category, plus record_type,
 * payment_frequency_interval and frequency_interval from a nested info object, into ProductInfo
 * fields. The list parser returns null on failure, while the single parser returns a default
 * ProductInfo.
 */
package com.tutk.vsaas.v3.product;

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

public class Product {
	/**
	 * Created in the constructor and shared by all five request methods.
	 */
	private HttpHelper m_HttpHelper = null;

	private ProductInfo m_ProductInfo = new ProductInfo();

	public Product() {
		m_HttpHelper = new HttpHelper();
	}

	public void setProductInfo(
			String nickname,
			int productType,
			String info) {

	}

	/**
	 * GETs the product list. On 200 the listener gets the parsed array, which is null when the
	 * result array is empty or the JSON is malformed.
	 */
	public void listProducts(
			String accessToken,
			String url,
			final OnProductInfosResp listener) {
		m_HttpHelper.doHttpGet(accessToken, url, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				listener.OnFail("resp == " + e.getMessage(), -1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int httpCode = response.code();
				// The body is read before the status check, so it is consumed even on non-200
				// replies, and its text is not passed to OnFail.
				String resp = response.body().string();
				if (httpCode == 200) {
					listener.OnProductInfos(parseProductInfos(resp), httpCode);
				} else {
					// The message is the same whatever the status, so listeners must branch on
					// httpCode; for example, a 404 arrives as OnFail("resp == 0", 404).
					listener.OnFail("resp == 0", httpCode);
				}
			}
		});
	}

	/**
	 * POSTs and, on a 200 status, reports one parsed product.
	 */
	public void addProduct(
			String accessToken,
			String url,
			final OnProductInfoResp listener) {
		FormBody.Builder formBuilder = new FormBody.Builder();
		m_HttpHelper.doHttpPost(accessToken, url, formBuilder, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				listener.OnFail("resp == " + e.getMessage(), -1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int httpCode = response.code();
				String resp = response.body().string();
				if (httpCode == 200) {
					listener.OnProductInfo(parseProductInfo(resp), httpCode);
				} else {
					listener.OnFail("resp == 0", httpCode);
				}
			}
		});
	}

	public void queryProduct(
			String accessToken,
			String url,
			final OnProductInfoResp listener) {
		m_HttpHelper.doHttpGet(accessToken, url, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				listener.OnFail("resp == " + e.getMessage(), -1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int httpCode = response.code();
				String resp = response.body().string();
				if (httpCode == 200) {
					listener.OnProductInfo(parseProductInfo(resp), httpCode);
				} else {
					listener.OnFail("resp == 0", httpCode);
				}
			}
		});
	}

	public void updateProduct(
			String accessToken,
			String url,
			final OnProductInfoResp listener) {
		FormBody.Builder formBuilder = new FormBody.Builder();
		// Uses PUT; the response handling matches addProduct and queryProduct.
		m_HttpHelper.doHttpPut(accessToken, url, formBuilder, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				listener.OnFail("resp == " + e.getMessage(), -1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int httpCode = response.code();
				String resp = response.body().string();
				if (httpCode == 200) {
					listener.OnProductInfo(parseProductInfo(resp), httpCode);
				} else {
					listener.OnFail("resp == 0", httpCode);
				}
			}
		});
	}

	public void deleteProduct(
			String accessToken,
			String url,
			final OnProductInfoResp listener) {
		// DELETE sends no body, yet a 200 reply is still parsed as a single product, so a result
		// that is not an object yields a default ProductInfo.
		m_HttpHelper.doHttpDelete(accessToken, url, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				listener.OnFail("resp == " + e.getMessage(), -1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int httpCode = response.code();
				String resp = response.body().string();
				if (httpCode == 200) {
					listener.OnProductInfo(parseProductInfo(resp), httpCode);
				} else {
					listener.OnFail("resp == 0", httpCode);
				}
			}
		});
	}

	//=============================================================================
	// Parser
	//=============================================================================
	private ProductInfo[] parseProductInfos(String resp) {
		// Expects {code, result:[{...}]}. Each element is read key by key, and absent keys leave
		// that ProductInfo's defaults in place. A result of [] returns null rather than an empty
		// array.
		try {
			JSONObject jsonObj = new JSONObject(resp);
			if (JSONParser.checkValue(jsonObj, "code")) {
				JSONArray resultObj = jsonObj.getJSONArray("result");
				if (resultObj.length() > 0) {
					int infoCount = resultObj.length();
					ProductInfo[] productInfos = new ProductInfo[infoCount];

					for (int i = 0; i < infoCount; i++) {
						JSONObject info = resultObj.getJSONObject(i);

						ProductInfo productInfo = new ProductInfo();

						if (JSONParser.checkValue(info, "id")) {
							// id, product_type and category are read with getInt; the other fields
							// are read as strings through getValue.
							productInfo.ID = JSONParser.getInt(info, "id");
						}

						if (JSONParser.checkValue(info, "product_type")) {
							productInfo.ProductType = JSONParser.getInt(info, "product_type");
						}

						if (JSONParser.checkValue(info, "nickname")) {
							productInfo.Nickname = JSONParser.getValue(info, "nickname");
						}

						if (JSONParser.checkValue(info, "info")) {
							// getJSONObject throws if info is present but is not an object. The
							// catch sits outside the loop, so one bad element makes the whole list
							// return null, not just that element.
							JSONObject infoObj = info.getJSONObject("info");

							if (JSONParser.checkValue(infoObj, "record_type")) {
								productInfo.RecordType = JSONParser.getValue(infoObj, "record_type");
							}

							if (JSONParser.checkValue(infoObj, "payment_frequency_interval")) {
								productInfo.PaymentFrequencyInterval = JSONParser.getValue(infoObj, "payment_frequency_interval");
							}

							if (JSONParser.checkValue(infoObj, "frequency_interval")) {
								productInfo.FrequencyInterval = JSONParser.getValue(infoObj, "frequency_interval");
							}
						}

						if (JSONParser.checkValue(info, "category")) {
							productInfo.Category = JSONParser.getInt(info, "category");
						}
						productInfos[i] = productInfo;
					}
					return productInfos;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null when code is rejected, the array is empty, or any JSON error occurs.
		return null;
	}

	private ProductInfo parseProductInfo(String resp) {
		// Uses the same key mapping as one list element, applied to a result that must be an
		// object.
		try {
			JSONObject jsonObj = new JSONObject(resp);
			if (JSONParser.checkValue(jsonObj, "code")) {
				JSONObject resultObj = jsonObj.getJSONObject("result");

				ProductInfo productInfo = new ProductInfo();

				if (JSONParser.checkValue(resultObj, "id")) {
					productInfo.ID = JSONParser.getInt(resultObj, "id");
				}

				if (JSONParser.checkValue(resultObj, "product_type")) {
					productInfo.ProductType = JSONParser.getInt(resultObj, "product_type");
				}

				if (JSONParser.checkValue(resultObj, "nickname")) {
					productInfo.Nickname = JSONParser.getValue(resultObj, "nickname");
				}

				if (JSONParser.checkValue(resultObj, "info")) {
					JSONObject infoObj = resultObj.getJSONObject("info");

					if (JSONParser.checkValue(infoObj, "record_type")) {
						productInfo.RecordType = JSONParser.getValue(infoObj, "record_type");
					}

					if (JSONParser.checkValue(infoObj, "payment_frequency_interval")) {
						productInfo.PaymentFrequencyInterval = JSONParser.getValue(infoObj, "payment_frequency_interval");
					}

					if (JSONParser.checkValue(infoObj, "frequency_interval")) {
						productInfo.FrequencyInterval = JSONParser.getValue(infoObj, "frequency_interval");
					}
				}

				if (JSONParser.checkValue(resultObj, "category")) {
					productInfo.Category = JSONParser.getInt(resultObj, "category");
				}
				return productInfo;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The fallback is a fresh ProductInfo instead of null, so this method never returns null.
		// A listener therefore cannot tell a parse failure from an empty product by checking for
		// null.
		return new ProductInfo();
	}

	//=============================================================================
	// Event Listener
	//=============================================================================
	public interface OnProductInfosResp {
		/**
		 * This class calls it only after a 200 status; productInfos may still be null.
		 */
		void OnProductInfos(
				ProductInfo[] productInfos,
				int httpCode);

		/**
		 * Receives -1 for transport failures, or the non-200 status otherwise.
		 */
		void OnFail(
				String msg,
				int httpCode);
	}

	public interface OnProductInfoResp {
		void OnProductInfo(
				ProductInfo productInfo,
				int httpCode);

		void OnFail(
				String msg,
				int httpCode);
	}
}
