/*
 * A banner page fragment. newInstance packs the image URL, the link and a scale-type name into the
 * arguments, and onCreateView reads them back. onCreateView then sets the scale type, wires the
 * click, and starts an OkHttp download whose bitmap is posted to the ImageView. All instances
 * download through one shared OkHttpClient.
 */
package talvimex.sip.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import cn.solreren.hidecall.R;

import talvimex.sip.ui.utils.WebJumpUtil;
import talvimex.sip.utils.StringTools;

/**
 * One page of the dialer's banner: the picture at a server URL, scaled by the ImageView.ScaleType
 * named; a click opens the page's link. A picture that does not load leaves the page empty.
 */
public class FragmentServerImage extends Fragment {
    private static final String ARG_IMAGE_URL = "image_url";
    private static final String ARG_LINK = "link";
    private static final String ARG_SCALE_TYPE = "scale_type";

    /**
     * One client serves every page, so all pages share its connection pool and threads.
     */
    private static final OkHttpClient sHttpClient = new OkHttpClient();

    public static Fragment newInstance(String imageUrl, String link, String scaleType) {
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        args.putString(ARG_LINK, link);
        args.putString(ARG_SCALE_TYPE, scaleType);
        FragmentServerImage fragment = new FragmentServerImage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server_image, container, false);
        final ImageView image = view.findViewById(R.id.image_view_ad);
        // valueOf needs the exact enum constant name, such as "CENTER_CROP". Any other string, or
        // null, throws when the view is created.
        image.setScaleType(ImageView.ScaleType.valueOf(requireArguments().getString(ARG_SCALE_TYPE)));
        final String link = requireArguments().getString(ARG_LINK);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A link that StringTools.isNull rejects leaves the click doing nothing.
                if (!StringTools.isNull(link)) {
                    WebJumpUtil.jump(v.getContext(), link);
                }
            }
        });
        Request request = new Request.Builder().url(requireArguments().getString(ARG_IMAGE_URL)).build();
        sHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response, and with it the body, once the stream
                // has been decoded.
                try (Response r = response) {
                    // decodeStream returns null for data that is not an image, and
                    // setImageBitmap(null) leaves the view empty.
                    final Bitmap bitmap = BitmapFactory.decodeStream(r.body().byteStream());
                    // The callback runs on an OkHttp thread, so the bitmap is set on the view's UI
                    // thread through post.
                    image.post(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
        return view;
    }
}
