package passport

import android.net.Uri
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.Method
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn
import java.io.File

/**
 * A new avatar on the method bus (`Method.UpdateAvatar`, run by `UpdateAvatarPerformer` over
 * `UpdateAvatarUseCase`): the picture the app points at is uploaded with the account's master token.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAvatarUpdateTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun thePictureIsUploadedForTheAccount() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val account = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val picture = File(app.activity.cacheDir, "avatar.png").apply { writeText("picture-bytes") }

        core.methodPerformDispatcher.execute(Method.UpdateAvatar(account.uid, Uri.fromFile(picture).toString())).getOrThrow()

        assertTrue(app.backend.avatarUploads.getValue("driver").contains("picture-bytes"))
        // An account the device does not hold: nothing is read or sent.
        val failure = core.methodPerformDispatcher
            .execute(Method.UpdateAvatar(Uid.create(Environment.TESTING, 7), Uri.fromFile(picture).toString())).exceptionOrNull()
        assertTrue("$failure", failure is PassportAccountNotFoundException)
    }
}
