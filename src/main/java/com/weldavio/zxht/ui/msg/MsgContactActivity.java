/*
 * Runs the buyer's chat screen with one seller. init reads the seller from intent extras and the
 * buyer from InfoBuyerStorage, starts the socket, and posts MSG_UPDATE to its handler. A send
 * first saves a ChatEntity through ChatService, posts MSG_UPDATE and clears the input, then hands
 * the text to MessageApi. refreshMessages reloads the conversation from the database into the
 * list. saveMessageInfo sends a push and writes the inbox summary row. onDestroy closes the shared
 * socket and drops pending handler work.
 */
package com.weldavio.zxht.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.util.SocketManager;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.sqlite.service.ChatService;
import com.weldavio.zxht.ui.sqlite.service.MsgInfoService;
import com.weldavio.zxht.util.DateUtils;
import com.weldavio.zxht.util.FileUploader;
import com.weldavio.zxht.util.KeyboardUtils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.PhotoSelectActivity_;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.msg_contact)
public class MsgContactActivity extends BaseActivity {

    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    public static final int REQUEST_PHOTO = 0x01;
    
    private static final String TAG = "MsgContactActivity";
    /**
     * What-code posted to the handler after a local save and once at start-up.
     */
    private static final int MSG_UPDATE = 10001;
    private static final int MSG_RETRY = 10002;
    /**
     * Filled in init from the "key_seller_id", "key_seller_name" and "key_seller_icon" extras.
     */
    private String sellerId, sellerIcon, sellerName;
    String userId;
    private String userName, userAccount;
    @ViewById(R.id.messageList)
    XListView listView;
    @ViewById(R.id.content)
    EditText inputEdit;
    @ViewById(R.id.send)
    Button sendButton;
    @ViewById(R.id.input)
    Button photoButton;
    @ViewById(R.id.title)
    TextView titleText;
    private ChatMessageAdapter adapter;
    /**
     * The same list object is passed to the adapter through setData. refreshMessages changes only
     * its contents.
     */
    private List<ChatEntity> messages = new ArrayList<ChatEntity>(1);
    int contentType = 0;
    String content;
    /**
     * Gates saveMessageInfo. When it is false, neither the push nor the summary-row write happens.
     */
    boolean shouldSave = true;
    /**
     * Set to null in onDestroy after its pending callbacks are removed.
     */
    Handler handler = new MsgContactHandler(this);

    // Socket
    private SocketManager.ManagerCallback socketListener = new ReceiveCallback(this);

    @Click(R.id.back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller on every back exit, including the toolbar back button.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 加载socket数据
     *
     * @param userId
     */
    private void startSocket(String userId) {
        Logger.verbose(TAG, "============启动socket=============");
        String ip = getString(R.string.socket_server_ip);
        // Integer.valueOf throws NumberFormatException if the port resource is not a plain
        // integer.
        int port = Integer.valueOf(getString(R.string.socket_server_port));
        // The callback is set before init is called, so it is already registered when the socket
        // is started.
        SocketManager.getInstance().setCallback(socketListener);
        SocketManager.getInstance().init(ip, port);
        Logger.verbose(TAG, "============链接b" + userId + "|=============");
        // SendCommandTask runs on this activity's handler 2000 ms later with the buyer id.
        // onDestroy removes it if the screen closes first.
        handler.postDelayed(new SendCommandTask(this, userId), 2000);
    }

    final void sendMessage() {
        // save and update DB and notify activity
        ChatEntity entity = new ChatEntity();
        entity.content = content;
        entity.contentType = contentType;
        entity.replierId = userId;
        entity.senderName = userName;
        entity.timestamp = System.currentTimeMillis();
        entity.isseller = ChatEntity.ChatType.TYPE_FIRST;
        entity.sellerId = sellerId;
        ChatService.getInstance(getApplicationContext()).saveOrUpdate(entity);
        handler.sendEmptyMessage(MSG_UPDATE);
        inputEdit.setText("");
        KeyboardUtils.hideKeyboard(this);
        MessageApi.getInstance().sendImMessage(this, sellerId, sellerName, userId, userName, content, contentType,
                new SendImMessageCallback(this));
    }

    final void saveMessageInfo() {
        // When a summary row for this buyer, seller and TYPE_IM already exists, only its date,
        // time and content change, and msgNum keeps its value. A new row starts with msgNum 1.
        if (shouldSave) {
            MessageApi.getInstance().sendPushMessage(this, userId, userName, userAccount, sellerId, sellerName,
                    content, new SendPushMessageCallback(this));
            MessageInfoEntity entity = MsgInfoService.getInstance(this).find(userId, sellerId, MsgFragment.TYPE_IM);
            if (entity == null) {
                entity = new MessageInfoEntity();
                entity.msg_id = System.currentTimeMillis();
                // Long.valueOf throws NumberFormatException when sellerId is null or not numeric.
                entity.senderId = Long.valueOf(sellerId);
                entity.senderName = sellerName;
                entity.senderHead = sellerIcon;
                entity.msgTitle = "";
                entity.msgType = MsgFragment.TYPE_IM;
                entity.msgNum = 1;
                entity.date = DateUtils.formatDate(System.currentTimeMillis());
                entity.time = DateUtils.formatTime(System.currentTimeMillis());
                entity.content = content;
                entity.userId = InfoBuyerStorage.getInstance(this).getBuyerId();
                MsgInfoService.getInstance(this).saveOrUpdate(entity);
            } else {
                entity.date = DateUtils.formatDate(System.currentTimeMillis());
                entity.time = DateUtils.formatTime(System.currentTimeMillis());
                entity.content = content;
                MsgInfoService.getInstance(this).saveOrUpdate(entity);
            }
        }
    }

    @Click(R.id.send)
    public void onSendClick() {
        content = inputEdit.getText().toString();
        // Empty input shakes the field and shows an error; nothing is saved or sent.
        if (StringUtils2.isEmpty(content)) {
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            KeyboardUtils.showInputError(inputEdit, R.string.msg_contact_null, anim);
            return;
        }
        // Typed text is always sent with content type TYPE_FIRST.
        contentType = ChatEntity.ChatType.TYPE_FIRST;
        sendMessage();
    }

    @Click(R.id.input)
    public void onPhotoClick() {
        Intent mIntent = new Intent(this, PhotoSelectActivity_.class);
        // 设置参数
        mIntent.putExtra("output_width", 225);
        mIntent.putExtra("output_height", 135);
        startActivityForResult(mIntent, REQUEST_PHOTO);
    }

    @AfterViews
    void init() {
        sellerId = getIntent().getStringExtra("key_seller_id");
        sellerName = getIntent().getStringExtra("key_seller_name");
        sellerIcon = getIntent().getStringExtra("key_seller_icon");
        // The numeric buyer id as a string; it is used as replierId and as a query key in
        // refreshMessages.
        userId = String.valueOf(InfoBuyerStorage.getInstance(getApplicationContext()).getBuyerId());
        userName = InfoBuyerStorage.getInstance(getApplicationContext()).getNick();
        // userAccount takes the value of getHeadPortrait(); it is only passed on to
        // sendPushMessage.
        userAccount = InfoBuyerStorage.getInstance(getApplicationContext()).getHeadPortrait();
        startSocket(userId);
        if (!StringUtils2.isEmpty(sellerName)) {
            titleText.setText("与" + sellerName + "沟通");
        }else{
            titleText.setText(R.string.msg_contact_title);
        }
        titleText.setSelected(true);
        // Both pull gestures are off, because refreshMessages loads the whole conversation at
        // once.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnTouchListener(new ContactTouchListener(this));
        handler.sendEmptyMessage(MSG_UPDATE);
    }

    final void refreshMessages() {
        List<ChatEntity> all = ChatService.getInstance(getApplicationContext()).findAll(sellerId, userId);
        // The cached list is replaced only when the database returns more rows. For example, with
        // 3 rows shown, a query returning 4 replaces them, while a query returning 3 keeps the
        // current list.
        if (all.size() > messages.size()) {
            messages.clear();
            messages.addAll(all);
        }
        // The adapter is created on the first refresh, with the seller icon, and reused
        // afterwards.
        if (adapter == null) {
            adapter = new ChatMessageAdapter(this, sellerIcon);
            adapter.setData(messages);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(messages);
            adapter.notifyDataSetChanged();
        }
        // Scrolls to the newest message; with 4 messages it selects position 3.
        if (messages.size() > 0) {
            listView.setSelection(messages.size() - 1);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are only logged.
        if (resultCode != Activity.RESULT_OK) {
            Logger.verbose(TAG, "requestCode = " + requestCode);
            Logger.verbose(TAG, "resultCode = " + resultCode);
        } else {
            if (requestCode == REQUEST_PHOTO) {
                // The picked image arrives as the "data" extra. A null bitmap uploads nothing.
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    uploadAttachment(bitmap);
                }
            }
        }
    }
    
    public void uploadAttachment(Bitmap bitmap) {
        String url = "/attachment/import-attachment3";
        String file = ImageConfig.createTempFileName();
        // The activity's handler goes to the uploader, which can post its result back to this
        // screen.
        FileUploader.upload(this, url, file, bitmap, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.verbose(TAG, "============关闭socket=============");
        SocketManager.getInstance().closeClient();
        if (handler != null) {
            // Passing null removes every pending callback and message, including a SendCommandTask
            // that has not run yet.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
