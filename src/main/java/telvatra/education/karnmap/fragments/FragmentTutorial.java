/*
 * Shows a fixed sequence of tutorial images as swipeable pages in a Gallery. The FragmentParent
 * hooks share the mGallery field: attachViews looks it up in the inflated frag_tutorial layout,
 * and fillViews then gives it a MyAdapter. fillViews relies on attachViews having run first.
 * MyAdapter is an inner class, so it reads image_array from its enclosing fragment, and that array
 * alone decides how many pages there are and their order.
 */
package telvatra.education.karnmap.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import telvatra.education.karnmap.R;

/**
 * Fragmento de ayuda. Tutorial de la aplicación.
 */
public class FragmentTutorial extends FragmentParent {

    private static final String SCREEN_NAME = "Tutorial";

    /**
     * Null until attachViews assigns it, so fillViews throws if it runs before attachViews.
     */
    private Gallery mGallery;

    /**
     * Drawable ids in display order. The adapter maps position n to image_array[n], so position 0
     * shows tut_01 and position 24 shows tut_25. Adding or removing an entry changes the page
     * count with no other edit.
     */
    int[] image_array = {
            R.drawable.tut_01,
            R.drawable.tut_02, R.drawable.tut_03,
            R.drawable.tut_04, R.drawable.tut_05,
            R.drawable.tut_06, R.drawable.tut_07,
            R.drawable.tut_08, R.drawable.tut_09,
            R.drawable.tut_10, R.drawable.tut_11,
            R.drawable.tut_12, R.drawable.tut_13,
            R.drawable.tut_14, R.drawable.tut_15,
            R.drawable.tut_16, R.drawable.tut_17,
            R.drawable.tut_18, R.drawable.tut_19,
            R.drawable.tut_20, R.drawable.tut_21,
            R.drawable.tut_22, R.drawable.tut_23,
            R.drawable.tut_24, R.drawable.tut_25
    };

    /**
     * Instancia del fragment.
     */
    public static FragmentTutorial newInstance() {
        return new FragmentTutorial();
    }

    /*
     *******************************************************************************************
     * Métodos de FragmentParent
     *******************************************************************************************
     */

    @Override
    public void attachViews(View view, Context context) {
        // findViewById returns null if frag_tutorial has no my_gallery view, which would make
        // fillViews fail.
        mGallery = view.findViewById(R.id.my_gallery);
    }

    @Override
    public void fillViews(Context context) {
        // A new adapter is built on each call. Its context is used only to obtain a
        // LayoutInflater.
        MyAdapter adapter = new MyAdapter(context);
        mGallery.setAdapter(adapter);
    }

    @Override
    public void configureToolBar() {
        getMainActivity().configureToolBar(getResources().getString(R.string.tutorial), false, FragmentHelpPosition.HELP_TUTORIAL);
    }

    @Override
    public void configureBanner() {
        getMainActivity().configureBanner(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FragmentTutorial", "RESUME: " + getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FragmentTutorial", "PAUSE: " + getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("FragmentTutorial", "ATTACH: " + getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("FragmentTutorial", "DETACH: " + getClass().getSimpleName());
    }

    @Override
    public int getInflateView() {
        return R.layout.frag_tutorial;
    }

    @Override
    public String getScreenNameForAnalytics() {
        return SCREEN_NAME;
    }

    /**
     * Adaptador para la galería de imágenes.
     */
    public class MyAdapter extends BaseAdapter {

        private Context mContext;

        public MyAdapter(Context context){
            this.mContext=context;

        }

        @Override
        public int getCount() {
            // Count comes straight from the array, so it can never be out of step with the images.
            return image_array.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself as a boxed Integer, not the drawable id, so a caller
            // that needs the image must index image_array itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled view is reused when the Gallery supplies one. Otherwise a new one is
            // inflated.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent the layout params of the XML root are not applied, which is
                // why they are set by hand below.
                view = inflater.inflate(R.layout.elemento_galeria, null);
            }

            // Both the root of elemento_galeria and any recycled view must be ImageViews, or this
            // cast throws ClassCastException.
            ImageView imageView = (ImageView) view;
            imageView.setImageResource(image_array[position]);
            imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
            // FIT_CENTER keeps the aspect ratio and shows the whole image centred inside the
            // full-size page.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return view;
        }


    }
}
