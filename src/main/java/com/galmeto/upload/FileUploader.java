/*
 * Performs the file transfer step of an upload with the policy, signature and bucket fetched by
 * UploadTokenFetcher, then hands a successful transfer to UploadReporter. The paths and callback
 * stored by upload are read later by the UploadClient listener, so each call overwrites state that
 * an earlier call's listener still uses. Progress goes to the callback with display URLs built as
 * baseUrl plus path. Every failure ends in callback.onResult, either with nulls or with the
 * original throwable and the parsed error body.
 */
package com.galmeto.upload;

import android.os.Environment;

import com.galmeto.upload.exception.UploadException;
import com.galmeto.kkcommon.http.UploadListener;
import com.galmeto.kkcommon.util.Logger;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务逻辑是
 * 请求一个upyun上传token 
 * 通过token上传数据到upyun, 并拿到返回
 * 把upyun返回的结果发起请求到服务器告诉自己又上传了一个文件
 * 拿服务器的返回传回去
 */
public class FileUploader {
	
	/**
	 * Default file used only when upload gets a null localUrl. Once overwritten, a later call with
	 * null keeps the previous path rather than this default.
	 */
	private String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "Camera" + File.separator + "fender2.jpg";
	
	public long userId;
	public UploadCallback callback;
	
	private static final long expireTime = System.currentTimeMillis()/1000+50000;
	public String baseUrl = "", urlPath = "", thumbPath = "";
	public int pictureType;
	public String token;
	
	public FileUploader(long userId, int pictureType, String token){
		this.userId = userId;
		this.pictureType = pictureType;
		this.token = token;
	}

	public void upload(UploadCallback callback, String policy, String signature, String bucket, String localUrl, String urlPath, String thumbPath, String baseUrl) {
		this.callback = callback;
		this.urlPath = urlPath;
		this.thumbPath = thumbPath;
		this.baseUrl = baseUrl;
		
		if(localUrl!=null){
			filePath = localUrl;
		}
		
		try {
			UploadClient.upload(policy, signature, bucket, filePath, new UploadListener() {

				@Override
				public void onSuccess(int position, String returnStr) {
					// The reply must be JSON with a url field, or onResult(null, null) is called.
					// That url is only logged; the report uses the paths given to upload.
					try {
						JSONObject jb = new JSONObject(returnStr);
						String url = jb.getString("url");
						Logger.debug("UploadFile", "returnStr=" + url);
						UploadReporter em = new UploadReporter();
						em.report(FileUploader.this.callback, userId, pictureType, FileUploader.this.urlPath, token, FileUploader.this.thumbPath, FileUploader.this.baseUrl);
					} catch (JSONException e) {
						e.printStackTrace();
						FileUploader.this.callback.onResult(null, null);
					}
				}

				@Override
				public void onFailure(Throwable e, String response) {
					// Without a response body the failure is reported with nulls. Otherwise the
					// body must hold message, url and time, or the JSONException branch reports
					// nulls instead.
					if(response == null) {
						FileUploader.this.callback.onResult(null, null);
						Logger.error("UploadFile", "error=" + e);
						return;
					}
					
					try {
						JSONObject jb;
						jb = new JSONObject(response);
						String href = jb.getString("message");
					    String hrefDecode = new String(href.getBytes("UTF-8"), "UTF-8"); 
					    String url = jb.getString("url");
					    long time = jb.getLong("time");
					    String sign = "";
					    boolean bSign = false;
					    // A sign value marks the result as signed; non-sign is read only when sign
					    // is absent or null.
					    if(!jb.isNull("sign")){
					    	sign = jb.getString("sign");
					    	bSign = true;
					    }
					    else if(!jb.isNull("non-sign")){
					    	sign = jb.getString("non-sign");
					    }						    
					    UploadException eSc = new UploadException(600, hrefDecode);
					    eSc.signed = bSign;
					    eSc.url = url;
					    eSc.time = time;
					    eSc.sign = sign;
						FileUploader.this.callback.onResult(e, jb);
					} catch (IOException ex) {
						ex.printStackTrace();
						Logger.error("UpoadFile e=31", ex.getMessage());
						FileUploader.this.callback.onResult(null, null);
					} catch(OutOfMemoryError ex){
						ex.printStackTrace();
						Logger.error("UpoadFile e=33", ex.getMessage());
						FileUploader.this.callback.onResult(null, null);
					}
					catch (JSONException ex) {
						Logger.error("UpoadFile e=32", ex.getMessage());
						FileUploader.this.callback.onResult(null, null);
					}
				}

				@Override
				public void onProgress(int progress, int total) {
					Logger.debug("UploadFile", "position=" + progress + " length=" + total);
					JSONObject tmp= null;
					try {
						tmp = new JSONObject();
						tmp.put("thumbUrl", FileUploader.this.baseUrl + FileUploader.this.thumbPath);
						tmp.put("url", FileUploader.this.baseUrl + FileUploader.this.urlPath);
						tmp.put("fileName", filePath);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					FileUploader.this.callback.onProgress(progress, total, tmp);
				}
				
			});
		} catch (UploadException e) {
			callback.onResult(null, null);
			e.printStackTrace();
		}
	}

	
}
