/*
 * Lists files from a FileListResult in a RecyclerView. Each row shows the title, a PDF or Word
 * icon chosen from the path's file type, and read and download buttons. setFileList replaces the
 * data and toggles an optional empty view, while addFile appends a further page to the same list.
 * Neither calls a notify method, so the caller refreshes the adapter after changing data. The read
 * button opens ReadOnlineActivity with the tapped item.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ReadOnlineActivity;
import com.lorrovex.radiation.hpsystem.bean.FileListResult;
import com.lorrovex.radiation.hpsystem.util.MyUtils;

public class QDXZAdapter extends RecyclerView.Adapter<QDXZAdapter.QDXZViewHolder> {

    private FileListResult mFileList;
    private Context mContext;
    private View emptyView;
    public QDXZAdapter(Context context) {
        mContext = context;
    }

    /**
     * fileList must be non-null when an empty view is set, because its list size is read here. The
     * empty view only reacts if setEmptyView was called before this.
     */
    public void setFileList(FileListResult fileList) {
        mFileList = fileList;
        if(emptyView != null){
            if(mFileList.getList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends in place to the list from setFileList, so that must have been called first. A null
     * or empty page is ignored, and the empty view is not updated here.
     */
    public void addFile(FileListResult fileList) {
        if(fileList == null || fileList.getList().size() == 0) return;
        mFileList.getList().addAll(fileList.getList());
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public QDXZViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QDXZViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_item_qdxz,parent,false));
    }

    @Override
    public void onBindViewHolder(QDXZViewHolder holder, int position) {
        holder.nameText.setText(mFileList.getList().get(position).getTitle());
        // Any result other than "pdf" gets the Word icon. equals is called on the returned type,
        // so getFileType must give a non-null value for every path.
        if(MyUtils.getFileType(mFileList.getList().get(position).getPath()).equals("pdf")) {
            holder.iconImg.setImageResource(R.mipmap.ico_pdf);
        }else {
            holder.iconImg.setImageResource(R.mipmap.ico_word);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list is set, so the adapter can be attached before data
        // arrives.
        return mFileList!=null?mFileList.getList().size():0;
    }

    /**
     * Caches the row views and routes both button clicks through one listener that switches on the
     * clicked view's id.
     */
    class QDXZViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView iconImg;
        private TextView nameText;
        private Button readBtn,downloadBtn;

        public QDXZViewHolder(View itemView) {
            super(itemView);
            iconImg = (ImageView) itemView.findViewById(R.id.icon_img_qdxz_item);
            nameText = (TextView) itemView.findViewById(R.id.name_text_qdxz_item);
            readBtn = (Button) itemView.findViewById(R.id.read_btn_qdxz_item);
            downloadBtn = (Button) itemView.findViewById(R.id.download_btn_qdxz_item);

            readBtn.setOnClickListener(this);
            downloadBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.read_btn_qdxz_item :
                    Intent intent = new Intent(mContext, ReadOnlineActivity.class);
                    Bundle bundle = new Bundle();
                    // The item at the row's current layout position goes to ReadOnlineActivity
                    // under "fileInfo".
                    bundle.putSerializable("fileInfo", mFileList.getList().get(getLayoutPosition()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;
                case R.id.download_btn_qdxz_item :
                    Toast.makeText(mContext,"立即下载",Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    }
}
