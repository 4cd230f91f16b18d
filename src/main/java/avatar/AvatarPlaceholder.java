package avatar;

import com.torvador.modules.nativestore.util.avatar.AvatarView;

/**
 * Fills an avatar view for a person: from the image address when there is one, else with a
 * stand-in drawn from the name.
 */
public interface AvatarPlaceholder {

    void setPlaceholder(AvatarView avatarView, String imageUrl, String name);
}
