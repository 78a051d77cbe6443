package br.com.renrozo.phonecorp.repository.contact

import br.com.renrozo.phonecorp.StubSession

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import stubs.server.StubServer

/**
 * "Fale conosco": the recipients are listed and a message reaches one of them.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsRepositoryTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubSession.start("ana", "secret")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aMessageIsSentToARecipient() {
        val repository = ContactsRepository()
        val recipient = repository.getContactsFromContactUs().data!!.first { it.isNameRequired == true }
        assertEquals(true, recipient.isEmailRequired)

        val sent = repository.sendMessage("Ana", "ana@corp.test", recipient.id, "Olá")
        assertNull(sent.exception)
        assertEquals("Mensagem enviada para ${recipient.name}", sent.data)
    }
}
