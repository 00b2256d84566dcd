package com.hd.cute.rainbow.wallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the viewer: the photo, with its title and caption on a panel that can be shown or
 * hidden. The caption state is kept in the arguments, so it outlives the view and the activity.
 */
public final class PhotoViewerFragment extends Fragment
{
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_VISIBLE = "captionVisible";
    private static final long FADE_DURATION_MS = 300;

    private ImageLoader loader;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionVisible, ImageLoader loader)
    {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(args);
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        Bundle args = getArguments();

        PhotoView photo = view.findViewById(R.id.photo);
        String path = args.getString(ARG_PATH);
        // A page restored by the fragment manager was not given a loader.
        if (loader == null)
        {
            loader = ImageLoader.getInstance(getActivity());
        }
        // A long press opens the viewer's context menu (wallpaper, share) for the shown photo.
        registerForContextMenu(photo);
        photo.setTag(path);
        BitmapDrawable image = loader.load(path, new PhotoViewBitmapTarget(photo, path));
        if (image != null)
        {
            photo.setImageDrawable(image);
            photo.setTag(null);
        }

        captionPanel = view.findViewById(R.id.caption_panel);
        captionPanel.setBackground(GradientCache.getGradientDrawable());
        showText(view.findViewById(R.id.photo_title), args.getString(ARG_TITLE));
        showText(view.findViewById(R.id.photo_caption), args.getString(ARG_CAPTION));
        captionPanel.setVisibility(args.getBoolean(ARG_CAPTION_VISIBLE) ? View.VISIBLE : View.GONE);
        return view;
    }

    private static void showText(TextView view, String text)
    {
        view.setText(text);
        view.setVisibility(StringUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows or hides the caption panel, fading when animate is true. Before the view exists the
     * state is kept for onCreateView.
     */
    public void setCaptionVisible(boolean visible, boolean animate)
    {
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
        if (captionPanel == null || visible == (captionPanel.getVisibility() == View.VISIBLE))
        {
            return;
        }
        if (visible)
        {
            captionPanel.setVisibility(View.VISIBLE);
            if (animate)
            {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(FADE_DURATION_MS);
                captionPanel.startAnimation(fadeIn);
            }
        }
        else if (animate)
        {
            AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(FADE_DURATION_MS);
            fadeOut.setAnimationListener(new HideOnAnimationEnd(captionPanel));
            captionPanel.startAnimation(fadeOut);
        }
        else
        {
            captionPanel.setVisibility(View.GONE);
        }
    }
}
