package app.invite;

import androidx.fragment.app.Fragment;

/**
 * Opened from the Games tab over the main screen. It has no content yet.
 */
public class SpinToWinFragment extends Fragment {
}
