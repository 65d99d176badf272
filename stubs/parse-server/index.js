// Local stand-in for the app's hosted Parse backend, for tests only.
// Parse Server 9 on PostgreSQL (started by ../start on 127.0.0.1:55432),
// served by express on http://127.0.0.1:1337/parse.
// Files are kept on disk in ../.run/files (@parse/fs-files-adapter).
'use strict';

const fs = require('fs');
const path = require('path');

const HOST = '127.0.0.1';
const PORT = 1337;
const MOUNT = '/parse';
const SERVER_URL = `http://${HOST}:${PORT}${MOUNT}`;

// The files adapter writes under "<cwd>/files" and the default logger under
// "<cwd>/logs" (chosen when parse-server is loaded): run from ../.run.
const runDir = path.join(__dirname, '..', '.run');
fs.mkdirSync(runDir, { recursive: true });
process.chdir(runDir);

const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

async function main() {
  const server = new ParseServer({
    appId: 'tucomunidad',
    clientKey: 'tucomunidad-client-key',
    masterKey: 'tucomunidad-master-key',
    masterKeyIps: ['127.0.0.1', '::1', '::ffff:127.0.0.1'],
    databaseURI:
      process.env.PARSE_DATABASE_URI ||
      'postgres://tucomunidad:tucomunidad@127.0.0.1:55432/tucomunidad',
    serverURL: SERVER_URL,
    publicServerURL: SERVER_URL,
    filesAdapter: new FSFilesAdapter(),
    allowClientClassCreation: true,
    allowCustomObjectId: true,
    fileUpload: {
      enableForPublic: true,
      enableForAnonymousUser: true,
      enableForAuthenticatedUser: true,
    },
    logsFolder: path.join(runDir, 'logs'),
    logLevel: process.env.PARSE_LOG_LEVEL || 'info',
  });
  await server.start();

  const app = express();
  app.use(MOUNT, server.app);
  // Pages the seeded RSS feed's items link to.
  app.get('/noticias/:n', (req, res) => {
    const n = String(req.params.n).replace(/[^0-9]/g, '');
    res.type('html').send(`<html><body><h1>Noticia ${n}</h1></body></html>`);
  });
  app.listen(PORT, HOST, () => {
    console.log(`parse-server stub listening on ${SERVER_URL}`);
  });
}

main().catch((err) => {
  console.error('parse-server stub failed to start:', err);
  process.exit(1);
});
