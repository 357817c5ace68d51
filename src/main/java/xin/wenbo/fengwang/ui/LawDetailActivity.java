/*
 * Once the header is set up and titled, the asset is read fully into memory and decoded in one
 * step. A read error is only printed, which leaves the text view as the layout defined it.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.present.PLowDetail;

/**
 * Shows one legal document: the "title" extra in the header and the asset named by the "filename"
 * extra (as LawActivity passes them) as text.
 */
public class LawDetailActivity extends BaseXActivity<PLowDetail> {

    @BindView(R.id.content_texv)
    TextView content_texv;

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle(getIntent().getStringExtra("title"));
        try {
            InputStream in = getAssets().open(getIntent().getStringExtra("filename"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream; a
            // 10000-byte asset takes reads of 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            // Decoding once at the end keeps multi-byte UTF-8 characters whole, even when a chunk
            // boundary splits them.
            content_texv.setText(out.toString("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lawdetail;
    }

    @Override
    public PLowDetail newP() {
        return new PLowDetail();
    }
}
