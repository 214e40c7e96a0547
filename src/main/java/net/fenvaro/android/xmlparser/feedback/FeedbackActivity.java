/*
 * Feedback screen of the in-house helper. The ad manager keeps app-open ads off it.
 */
package net.fenvaro.android.xmlparser.feedback;

import androidx.appcompat.app.AppCompatActivity;

public class FeedbackActivity extends AppCompatActivity {
}
