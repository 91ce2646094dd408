/*
 * Authorized task that passes the held PersonalUserData to the user's personal data controller,
 * then finishes right after the update call returns.
 */
package unnamed;

import com.yandex.messaging.core.net.entities.PersonalUserData;
import com.yandex.messaging.internal.authorized.UserComponent;

class UpdatePersonalDataTask extends AuthorizedTask {
    private final PersonalUserData data;

    UpdatePersonalDataTask(PersonalUserData data) {
        this.data = data;
    }

    @Override
    protected void runWith(UserComponent userComponent) {
        userComponent.personalDataController().update(this.data);
        this.finish();
    }
}
