package com.torvador.modules.profile;

/**
 * The drawer's profile entry: the user's profile, shown and edited on the edit-profile screen.
 */
public class ProfileActivity extends EditProfileActivity {
}
