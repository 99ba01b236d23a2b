package com.mivorio.dev660614.app675884;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the pager: a photo with its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache cache = null;
    private SlidingPanel captionPanel = null;

    static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionsVisible, ImageCache cache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        fragment.cache = cache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_page, container, false);
        Bundle args = getArguments();
        String path = args.getString(ARG_PATH);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.captionPanel);
        captionPanel.setOpen(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);

        PhotoPagerImageView photo = view.findViewById(R.id.photo);
        // The long-press menu of the photo is the activity's context menu.
        getActivity().registerForContextMenu(photo);
        // A fragment that Android re-created has lost its cache.
        if (cache == null) {
            cache = ImageCache.getInstance(getActivity());
        }
        photo.setTag(path);
        BitmapDrawable drawable = cache.getDrawable(path, new PhotoTagCallback(photo, path));
        if (drawable != null) {
            photo.setImageBitmapReset(drawable.getBitmap());
            photo.setTag(null);
        }
        return view;
    }

    /**
     * The state is kept in the arguments, so a page whose view is made later opens with it.
     */
    final void setCaptionVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionPanel != null) {
            captionPanel.setOpen(visible, animate);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionPanel = null;
    }
}
