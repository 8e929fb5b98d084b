/*
 * Shows a support page in a WebView whose address comes from a content lookup keyed by the id in
 * the starting intent. initView checks the id, configures the WebView in viewInit and then calls
 * query, whose response, run on the UI thread, sets the title and loads the returned text as the
 * URL. The chrome client handles location prompts, full-screen video by swapping a custom view
 * into the window's decor view, and file picking. Image requests go to the system picker and are
 * answered in onActivityResult through the stored callback fields; other files are picked through
 * a file-list dialog on external storage.
 */
package talvimex.sip.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityKefuBinding;
import cn.solreren.hidecall.models.AdItem;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;

import java.io.File;

import talvimex.sip.ui.utils.WebJumpUtil;
import talvimex.sip.utils.StringTools;

/**
 * Title: ActivityKefu<br>
 * Description: 在线客服<br>
 */
public class ActivityKefu extends BaseActivity<ActivityKefuBinding> {

	//WebView
	private WebView webView;
	/**
	 * Content id from the "data.id" extra; initView finishes the activity when StringTools.isNull
	 * reports it empty, so query only runs with an id.
	 */
	private String adId;
	/**
	 * Page address taken from the content item's text field; it must be set before loadUrl runs.
	 */
	private String url;
	private CallApiService mCallApiService=new CallApiService();

	/**
	 * 适配5.0以下
	 */
	public static final int FILECHOOSER_RESULTCODE=1;
	/**
	 * Pending single-file callback from the openFileChooser overloads, held until onActivityResult
	 * answers it under request code 1 and then cleared.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * 适配5.0及以上
	 */
	public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5=2;
	/**
	 * Pending multi-file callback for image requests from onShowFileChooser, answered and cleared
	 * in onActivityResult under request code 2.
	 */
	public ValueCallback<Uri[]> mUploadMessageForAndroid5;
	//全屏相关的
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * The full-screen view the page handed over, kept so onHideCustomView removes that same view
	 * from the decor view.
	 */
	private View customView;

	public ActivityKefu(){
		super(R.layout.activity_kefu);
	}

	@Override
	protected void initView(){
		// Without an id no content URL can be built, so the activity shows a message and finishes
		// before any WebView setup.
		adId=getIntent().getStringExtra("data.id");
		if(StringTools.isNull(adId)){
			Toast.makeText(this,"id不能为空",Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// viewInit must run before query, because the response handler calls loadUrl on the
		// webView field that viewInit assigns.
		viewInit();
		//获取数据,或者加载网页数据
		query();
	}

	private void loadUrl(){
		webView.loadUrl(url);
	}

	/**
	 * Fetches the content item asynchronously; parsing and view updates are posted with
	 * runOnUiThread because the callback may arrive off the UI thread.
	 */
	private void query(){
		mCallApiService.get(ApiConfig.getContentUrl(adId),new HttpThirdApiResponseCallback(){
			@Override
			public void apiResponse(String url,String resultData){
				runOnUiThread(new Runnable(){
					@Override
					public void run(){
						JsonObject jo=GsonTools.fromJson(resultData,JsonObject.class);
						Integer status=GsonTools.parseJsonNodeAsInt(jo,"status");
						String msg=GsonTools.parseJsonNodeAsString(jo,"msg");
						// Only a status of exactly 1 counts as success; a missing status or any
						// other value shows the server msg instead, e.g. status 0 with msg "x"
						// toasts the failure text followed by "x".
						if(status!=null&&status.equals(1)){//成功
							// The item sits under "datas"; it is serialized and parsed again so
							// GsonTools can map it onto AdItem.
							jo=GsonTools.parseJsonNodeAsObject(jo,"datas");//拿datas
							String datastr=GsonTools.toJson(jo);//转换
							AdItem adItem=GsonTools.fromJson(datastr,AdItem.class);
							if(adItem!=null){
								String title=adItem.getTitle();
								if(!StringTools.isNull(title)){
									setMyTitle(title);
								}
								// The item's text field holds the page address; a null AdItem
								// leaves the page unloaded and the default title in place.
								ActivityKefu.this.url=adItem.getText();
								loadUrl();
							}
						}else{
							Toast.makeText(ActivityKefu.this,"获取数据失败："+msg,Toast.LENGTH_SHORT).show();
						}
					}
				});

			}

			// This ReturnData variant is empty, so responses delivered this way load nothing.
			@Override
			public void apiResponse(String url,ReturnData resultData){

			}
		});

	}

	@Override
	protected void initData(){

	}

	@Override
	protected void viewInit(){
		super.viewInit();
		showBackButton();
		setMyTitle("在线客服");

		webView=findViewById(R.id.webview);
		// JavaScript is on for the support page, while file access and password saving are off,
		// and cache and history are cleared before anything loads.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(false);    //禁止访问文件
		webView.getSettings().setSavePassword(false);
		webView.clearCache(true);   //清除缓存
		//防止被添加的js脚本攻击，要在settings.setJavaScriptEnabled(enabled);之后，loadUrl()方法之前使用
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		webView.clearHistory();
		//是否支援地理位置
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Location permissions granted to pages are stored in a private app directory named
		// "database".
		String appCacheDir=this.getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webView.getSettings().setGeolocationDatabasePath(appCacheDir);
		webView.getSettings().setDomStorageEnabled(true);   //允许DOM存储，默认是不启动的
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsConfirm(WebView view,String url,String message,JsResult result){
				super.onJsConfirm(view, url, message, result);
				return false;
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,GeolocationPermissions.Callback callback){
				//询问用户是否允许定位
				new AlertDialog.Builder(ActivityKefu.this)
						.setTitle("提示")
						.setMessage(origin+" 请求获取您的位置信息，是否允许？")
						.setCancelable(false)
						.setPositiveButton("允许",new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog,int which){
								// The last argument false means the choice is not retained, so the
								// prompt appears again on later requests.
								callback.invoke(origin,true,false);
							}
						})
						.setNegativeButton("拒绝",new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog,int which){
								callback.invoke(origin,false,false);
							}
						})
						.show();
				super.onGeolocationPermissionsShowPrompt(origin,callback);
			}

			/**
			 * 全屏播放配置
			 */
			@Override
			public void onShowCustomView(View view,CustomViewCallback customViewCallback){
				// The callback and the view are both kept because onHideCustomView needs them to
				// undo this swap.
				ActivityKefu.this.customViewCallback=customViewCallback;
				customView=view;
				((ViewGroup)getWindow().getDecorView()).addView(view,new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
				// The WebView is hidden while the custom view fills the decor view, and the window
				// goes full-screen.
				webView.setVisibility(View.GONE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				setFullScreen();
			}

			@Override
			public void onHideCustomView(){
				((ViewGroup)getWindow().getDecorView()).removeView(customView);
				// Clearing the field and notifying the callback returns the page to its inline
				// state; the null check covers a hide with no stored callback.
				customView=null;
				webView.setVisibility(View.VISIBLE);
				if(customViewCallback!=null){
					customViewCallback.onCustomViewHidden();
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				quitFullScreen();
			}

			@Override
			public void onProgressChanged(WebView view,int newProgress){
				super.onProgressChanged(view,newProgress);
			}

			/**
			 * 5.0及以上的文件选择
			 */
			@Override
			public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback,
			                                 FileChooserParams fileChooserParams){
				//判断是否是图片
				boolean isImage=false;
				// Accept types are read only when MyApplication reports the Lollipop level as
				// supported; otherwise isImage stays false and the file-list dialog is used.
				if(MyApplication.isCompatible(Build.VERSION_CODES.LOLLIPOP)){
					String[] acceptTypes=fileChooserParams.getAcceptTypes();
					if(acceptTypes!=null){
						for(String acceptType:acceptTypes){
							// Any one of these four image types, compared ignoring case, sends the
							// request to the system picker, e.g. accept types [".pdf",
							// "image/png"] give isImage true.
							if(("image/*").equalsIgnoreCase(acceptType)//*图片
									||("image/jpg").equalsIgnoreCase(acceptType)//jpg
									||("image/jpeg").equalsIgnoreCase(acceptType)//jpeg
									||("image/png").equalsIgnoreCase(acceptType)//png
							){
								isImage=true;
								break;
							}
						}
					}
				}
				if(isImage){
					//包含图片的话就使用自带的
					openFileChooserImplForAndroid5(filePathCallback);
				}else{
					//其他文件才使用自己的
					//判断手机盘有木有(sdcard)
					if(Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)){

						// Browsing starts at the external storage root. If the dialog is dismissed
						// without a selection, filePathCallback is answered with null.
						DialogFileList dialog=new DialogFileList(ActivityKefu.this,new File(Environment
								.getExternalStorageDirectory().getAbsolutePath()),null,
								new DialogFileList.IDialogChooseFile(){
									@Override
									public void onFileSelected(File file){
										// A null selection, a missing file or a directory all
										// answer the callback with null, so the page's pending
										// choice is always ended.
										if(file!=null){
											if(file.exists()&&!file.isDirectory()){
												//返回选中文件的绝对路径
												Uri uri=Uri.parse("file:"+file.getAbsolutePath());
												Uri[] uris=new Uri[]{uri};
												filePathCallback.onReceiveValue(uris);
												return;
											}
										}
										filePathCallback.onReceiveValue(null);
									}
								},null);
						dialog.setOnCancelListener(d->filePathCallback.onReceiveValue(null));
						dialog.show();
					}else{
						Toast.makeText(ActivityKefu.this,"找不到存储！",Toast.LENGTH_LONG).show();
						// The callback is still answered with null when no storage is mounted, so
						// the page is not left waiting.
						filePathCallback.onReceiveValue(null);
					}
				}
				// Returning true tells the WebView that this client owns filePathCallback and will
				// answer it.
				return true;
			}

			// Overloads for older WebViews without onShowFileChooser; all three reach
			// openFileChooserImpl, which ignores the accept type and asks for images.
			public void openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType){
				openFileChooserImpl(uploadMsg);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg){
				openFileChooser(uploadMsg,"");
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType,
			                            String capture){
				openFileChooser(uploadMsg,acceptType);
			}
		});

		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView webView,String url,Bitmap bitmap){

			}

			@Override
			public void onPageFinished(WebView webView,String url){
				super.onPageFinished(webView,url);
				// The waiting overlay is hidden on every finished page load, including later
				// navigations.
				findViewById(R.id.layout_web_waiting).setVisibility(View.GONE);
			}

			@Override
			public void onReceivedSslError(WebView view,SslErrorHandler handler,
			                               SslError error){
				handler.cancel(); // 拒绝无效的网站证书
			}

			/**
			 * 解析到Scheme类型 market://
			 * 直接跳转至应用商城
			 *
			 * @param view  WebView
			 * @param url   加载的url
			 * @return      true表示不继续解析此URL，false表示webView继续解析此URL
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,String url){
				if(url.startsWith("market://details?id=")){
					WebJumpUtil.openAppMarket(view.getContext(),url.replace("market://details?id=",""));
					return true;
				}
				return super.shouldOverrideUrlLoading(view,url);
			}
		});
	}

	/**
	 * 设置全屏
	 */
	private void setFullScreen(){
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void quitFullScreen(){
		// Full-screen is cleared on the window attributes directly and the no-limits layout flag
		// is dropped too, restoring the normal layout.
		final WindowManager.LayoutParams attrs=getWindow().getAttributes();
		attrs.flags&=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	/**
	 * 3.0  + *
	 */
	private void openFileChooserImpl(ValueCallback<Uri> uploadMsg){
		// The callback is stored before the picker starts because the result only arrives later in
		// onActivityResult.
		mUploadMessage=uploadMsg;
		Intent i=new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i,"选择图片"),FILECHOOSER_RESULTCODE);
	}

	/**
	 * 5.0  + *
	 */
	private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg){
		mUploadMessageForAndroid5=uploadMsg;
		Intent contentSelectionIntent=new Intent(Intent.ACTION_GET_CONTENT);
		contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
		contentSelectionIntent.setType("image/*");

		// The content intent is wrapped in an explicit chooser so the title shows and the result
		// returns with request code 2.
		Intent chooserIntent=new Intent(Intent.ACTION_CHOOSER);
		//原始Intent
		chooserIntent.putExtra(Intent.EXTRA_INTENT,contentSelectionIntent);
		//自定义选择框的标题
		chooserIntent.putExtra(Intent.EXTRA_TITLE,"选择图片");

		startActivityForResult(chooserIntent,FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent i){
		super.onActivityResult(requestCode,resultCode,i);

		if(requestCode==FILECHOOSER_RESULTCODE){
			// >= 3.0
			// 如果uploadMsg都为空就return嘛
			if(null==mUploadMessage){
				return;
			}
			// 点取消时intent都为空.
			Uri result=i==null||resultCode!=RESULT_OK?null:i.getData();
			// A cancel or a missing intent delivers null; the field is then cleared so a later
			// result cannot answer this callback again.
			mUploadMessage.onReceiveValue(result);
			mUploadMessage=null;

		}else if(requestCode==FILECHOOSER_RESULTCODE_FOR_ANDROID_5){
			if(mUploadMessageForAndroid5==null){
				return;
			}
			Uri result=i==null||resultCode!=RESULT_OK?null:i.getData();
			if(result!=null){
				mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
			}else{
				// A cancelled pick answers with an empty array instead of null.
				mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
			}
			mUploadMessageForAndroid5=null;

		}
	}
}
