package br.com.renrozo.phonecorp.services

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.StubSession
import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.repository.publicprofile.ProfileRepository
import br.com.renrozo.phonecorp.repository.updatepassword.PasswordUpdateRepository

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import stubs.server.StubServer

/**
 * The own profile (read, edited, e-mail) and both password changes, against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner::class)
class UserServiceTest {
    private var server: StubServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    @Test
    fun aProfileFieldIsSavedAndReadBack() {
        server = StubSession.start("ana", "secret")
        val me = PhonecorpApplication.mUser
        val profile = ProfileRepository().getProfile(me.id).blockingFirst()
        assertEquals("Ana Souza", profile.name)

        profile.phone = "1122223333"
        UserService().saveProfile(profile, null).blockingGet()
        assertEquals("1122223333", ProfileRepository().getProfile(me.id).blockingFirst().phone)
        assertEquals(me.token, PhonecorpApplication.mUser.token)
    }

    @Test
    fun anEmailIsSaved() = runBlocking {
        server = StubSession.start("bruno", "123456")
        val result = UserService().saveProfileLoginAndUsuario("Bruno Lima", "bruno.lima@corp.test", "pt-br",
                null, null, null, null, null)
        assertNull(result.exception)
        val me = PhonecorpApplication.mUser
        assertEquals("bruno.lima@corp.test", ProfileRepository().getProfile(me.id).blockingFirst().email)
    }

    @Test
    fun aChangedPasswordReplacesTheOldOneAtLogin() = runBlocking {
        server = StubSession.start("ana", "secret")
        assertNull(UserService().changePassword("nova-senha").exception)
        assertEquals(401, StubSession.login("ana", "secret").code())
        assertEquals(200, StubSession.login("ana", "nova-senha").code())
    }

    @Test
    fun theRequiredPasswordUpdateClearsTheRequirement() = runBlocking {
        server = StubSession.start("diego", "senha@2024")
        assertTrue(requirePasswordChange())
        PasswordUpdateRepository().updatePassword("outra-senha")
        assertFalse(requirePasswordChange())
        assertEquals(200, StubSession.login("diego", "outra-senha").code())
    }

    private suspend fun requirePasswordChange() =
        PhonecorpApi.retrofitService().getConfiguration(APIParams()).requirePasswordChange
}
