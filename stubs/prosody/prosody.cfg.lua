-- Stand-in for the app's chat server (the XMPP server its chat accounts and messages live on):
-- a local prosody for the Smack 3.2.1 client, on 127.0.0.1:5222, domain "localhost".
-- In-band registration, no TLS, plain passwords over plain text. Start it in the background with
--   prosody --config stubs/prosody/prosody.cfg.lua
run_as_root = true
-- data, pid and log go to a folder of their own, made here since prosody does not make it
os.execute("mkdir -p /tmp/prosody-chat")
pidfile = "/tmp/prosody-chat/prosody.pid"
data_path = "/tmp/prosody-chat"
log = { info = "/tmp/prosody-chat/prosody.log" }
-- no TLS, so no certificates: the folder it looks them up in is that empty one
certificates = "/tmp/prosody-chat"

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }

modules_enabled = { "roster"; "saslauth"; "disco"; "register"; "ping"; "posix" }
modules_disabled = { "s2s" }

allow_registration = true
authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true

VirtualHost "localhost"
