/*
 * Starts an upload by asking the server for an upload policy, then passes the answer to
 * FileUploader with the same user id, picture type, token and callback. The request is a JSON
 * object sent as one parameter string. A TagCode of 0 means success; any other code, a missing
 * TagCode or a parse error goes to callback.onResult with the response.
 */
package com.galmeto.upload;

import com.galmeto.kkcommon.config.AppConfig;
import com.galmeto.kkcommon.config.ServerConfig;
import com.galmeto.kkcommon.http.JsonCallback;
import com.galmeto.kkcommon.http.RequestParams;
import com.galmeto.kkcommon.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务逻辑是
 * 请求一个upyun上传token 
 * 通过token上传数据到upyun, 并拿到返回
 * 把upyun返回的结果发起请求到服务器告诉自己又上传了一个文件
 * 拿服务器的返回传回去
 */
public class UploadTokenFetcher {

	public long userId;
	public UploadCallback callback;
	public int pictureType;
	public String token;
	public String localUrl;
	
	public UploadTokenFetcher(long userId, int pictureType, String token){
		this.userId = userId;
		this.pictureType = pictureType;
		this.token = token;
	}
	
	public void requestUploadPolicy(UploadCallback callback, String localUrl) {
		this.callback = callback;
		this.localUrl = localUrl;
		//Parameters
		JSONObject param = new JSONObject();
		// A failure while building is only printed, and whatever keys were added before it are
		// still sent.
		try{
			param.put("FuncTag", 10004012);				//上传图片获取sign
			param.put("pictureType", pictureType);	
			param.put("localUrl", localUrl);
			param.put("userId", userId);
			param.put("token", token);
			param.put("a", AppConfig.appParam);
			param.put("platform", 2);
			
		}catch (Exception e1) {
			e1.printStackTrace();
		}
		
		RequestParams params = new RequestParams();
		params.put("parameter", param.toString());
		
		RequestSender.send(ServerConfig.getInstance().getServerUrl(), params, new JsonCallback() {

			@Override
			public void onFailure(Throwable t, JSONObject object) {
				Logger.error("UpyunClientGetFileName", "err=" + t);
				UploadTokenFetcher.this.callback.onResult(t, object);
			}

			@Override
			public void onSuccess(JSONObject arg0) {
				try {
					// A null response, or one without TagCode, stays at -1 and counts as failure.
					int tagCode = -1;
					if(arg0!=null && arg0.has("TagCode")){
						tagCode = arg0.getInt("TagCode");
					}
					if (tagCode == 0){
						// This local url shadows the localUrl field. The server's url becomes
						// FileUploader's urlPath, thumbUrl its thumbPath and domain its baseUrl,
						// while the field's device path is the file to upload.
						String localUrl = getJsonString(arg0, "url");
						Logger.info("devlog", "upload success url start+"+localUrl);
						
						String policy =  getJsonString(arg0, "policy");
						String signature =  getJsonString(arg0, "signature");
						String bucket = getJsonString(arg0, "bucket");
						String domain = getJsonString(arg0, "domain");
						String thumbUrl = getJsonString(arg0, "thumbUrl");
						FileUploader u = new FileUploader(userId, pictureType, token);
						u.upload(UploadTokenFetcher.this.callback, policy, signature, bucket, UploadTokenFetcher.this.localUrl, localUrl, thumbUrl, domain);
					}
					else {
						Logger.error("TAG", "UploadFile failed=" + arg0);
						UploadTokenFetcher.this.callback.onResult(null, arg0);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					UploadTokenFetcher.this.callback.onResult(null, arg0);
				}
			}
		});
	}
	
	/**
	 * Returns an empty string when the key is missing, the value is not a String, or js is null,
	 * so a missing policy field is passed on as empty.
	 */
	private String getJsonString(JSONObject js, String key){
		String result = "";
		try {
			if(js.has(key))
				result = (String)js.get(key);
					
		} catch (Exception e) {
		}
		return result;
	}



}
