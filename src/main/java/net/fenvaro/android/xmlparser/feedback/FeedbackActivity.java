/*
 * Feedback screen of the in-house helper: the user writes a message and sends it by e-mail to the
 * app's contact address (AbstractApplication.getContactInfo().second), through an e-mail app
 * chosen by the user. The ad manager keeps app-open ads off it.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.ellatia.R;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public class FeedbackActivity extends AppCompatActivity {
    public EditText messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.exit_rate_feedback);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        messageView = new EditText(this);
        messageView.setHint(R.string.feedback_hint);
        messageView.setMinLines(5);
        Button send = new Button(this);
        send.setText(R.string.feedback_send);
        send.setOnClickListener(v -> sendFeedback());
        root.addView(messageView);
        root.addView(send);
        setContentView(root);
    }

    /** Opens the e-mail chooser with the message; does nothing while the message is empty. */
    public void sendFeedback() {
        String message = messageView.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Application application = getApplication();
        String email = application instanceof AbstractApplication
                ? ((AbstractApplication) application).getContactInfo().second : "";
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback to " + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, "Choose Email Client..."));
        finish();
    }
}
