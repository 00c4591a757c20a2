package com.pelvifen;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbevio.animemangacamera.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvifen.Utils.Utils;

import java.util.List;

/**
 * <p/>
 * this iamge adapter class
 * setting data in grid view
 */
public class AlbumGridAdapter extends BaseAdapter {
    Activity context;
    List<Photo_Grid_item> mlist;

    LayoutInflater inflater;

    //interface for callback the checked state change
    OnChekedItemChangeListner listner;
    protected Integer position;
    /**
     * Holder for one cell's child views. It is stored as the cell's tag, so a recycled cell skips
     * the findViewById lookups.
     */
    public final class ListItemView { //自定义控件集合
        public ImageView image;
        public TextView file_name;
        public TextView creat_time;
        LinearLayout llNamePage;
        CheckBox cbImage;
    }


    public AlbumGridAdapter(Activity context, List<Photo_Grid_item> mlist) {
        this.context = context;
        this.mlist = mlist;
        inflater = LayoutInflater.from(context);

    }


    /**
     * need to set when use check option
     *
     * @param listner call when check item add/remove
     */
    public void setOnChekedItemChangeListner(OnChekedItemChangeListner listner) {
        this.listner = listner;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Photo_Grid_item getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item if the list is reordered.
        return position;
    }

    /**
     * 获得某一位置的数据
     * （non-Javadoc）
     *
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = inflater.inflate(R.layout.griditem_main, parent, false);

            listItemView.image = convertView.findViewById(R.id.ivGriditemImageThumb);
            listItemView.file_name = convertView.findViewById(R.id.tvGriditemFolderName);
            listItemView.llNamePage = convertView.findViewById(R.id.llNamePage);
            listItemView.creat_time = convertView.findViewById(R.id.tvGriditem_time);
            listItemView.cbImage = convertView.findViewById(R.id.cbImage);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        // Null entries are allowed in the list. Their cell is returned without being bound.
        if (mlist.get(position) != null) {
            Photo_Grid_item minfo = mlist.get(position);
            String image_Path = minfo.getPath();

            // The border drawable follows the item's check flag. The checkbox click listener
            // rebinds all cells, so the border is updated on every click.
            if (minfo.isCheck()) {
                //checked border on imageview
                listItemView.image.setBackgroundResource(R.drawable.paper_shadow4);
            } else {
                listItemView.image.setBackgroundResource(R.drawable.paper1_shadow);
            }
            //end
            String name = minfo.getName();

            ImageLoader.getInstance().displayImage("file://" + image_Path, listItemView.image, Utils.options);
            listItemView.file_name.setText(name);

            //set the file name selected state
            listItemView.file_name.setSelected(true);
            listItemView.llNamePage.setVisibility(View.GONE); //no page number
            //init checkbox on imageview
            listItemView.cbImage.setTag(position);


            listItemView.cbImage.setChecked(mlist.get(position).isCheck());
            listItemView.cbImage.setOnClickListener(checkClickListner);

            //SingleImage Activity open listner
            listItemView.image.setTag(position);
            listItemView.image.setOnClickListener(clickListner);
            listItemView.creat_time.setText(minfo.getTime()); //creation time
        }
        return convertView;
    }


    //CLICK Listner of Imageview like Single Image Activity
    View.OnClickListener clickListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Writes the adapter's position field, not a local variable.
            position = (Integer) v.getTag();
            startPhotoPreview(position);
        }
    };
    //click listner of checkbox on imageview
    View.OnClickListener checkClickListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The adapter never changes the item's check flag itself; only the listener can. The
            // rebind then resets the checkbox to that flag, so with no listener set the click has
            // no lasting effect.
            int position = (Integer) v.getTag();

            //interface to notify about count
            if (listner != null) { //if interface refence is not null
                listner.onCheckedItemUpdate(position);
            }

            //update the Image UI & border change according to check value
            notifyDataSetChanged();
        }
    };

    //interface for callback if check state changed
    public interface OnChekedItemChangeListner {
        /**
         * Called to notify state change
         *
         * @param position
         */
        public void onCheckedItemUpdate(int position);
    }


    /**
     * Start photo preview
     *
     * @param position
     */
    private void startPhotoPreview(int position) {
        // The hosting Activity starts this for result with request code 0, so the result goes to
        // that activity's onActivityResult. The MyApplication flags are set before the start.
        Intent intent = new Intent(context, PhotoPreviewpagerActivity.class);
        intent.putExtra("position", position);
        MyApplication.stateheight = 100; //when Single imageActivity use
        MyApplication.isAdd = false; // when Single imageActivity use
        context.startActivityForResult(intent, 0);
    }

}
