/*
 * LastActivity's Yes button opens it when adNetwork isn't "1"; it overrides nothing.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public class NextActivity extends AppCompatActivity {
}
