// Stand-in for the Honor immersion bar library's ImmersionFragment (served by no registry): a plain Fragment.
package com.hihonor.immersionbar.components;

import androidx.fragment.app.Fragment;

public abstract class ImmersionFragment extends Fragment {
}
