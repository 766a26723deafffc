package app.rewards.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * The Survey tab. It has no content yet.
 */
public class SurveyFragment extends Fragment {
}
